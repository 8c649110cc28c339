package app.api.url;

/**
 * Gives the session's UserInfoKey, which ParamsEncryptor reads on every call.
 */
public interface UserKeyDecryptionProvider {

    UserInfoKey getSession();
}
