package app.request2;

/**
 * Member-less type used for the delivery argument of HttpExecutor.execute.
 */
public interface LoadSource {
}
