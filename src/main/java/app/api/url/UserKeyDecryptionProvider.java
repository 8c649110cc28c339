package app.api.url;

/**
 * Declares no methods. ParamsEncryptor casts it to GatewayTokenSource to read the session.
 */
public interface UserKeyDecryptionProvider {

}
