package app.auth;

/**
 * The holder of the api session, as the app's components receive it.
 */
public interface SecureStore {
}
