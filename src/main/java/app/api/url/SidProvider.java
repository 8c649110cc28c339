package app.api.url;

/**
 * Declares no methods. GatewayConfig only stores the instance it is given.
 */
public interface SidProvider {

}
