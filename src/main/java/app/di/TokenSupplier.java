package app.di;

import app.log.sender.LogUploader;

/**
 * Only keeps the session-key provider. It is not invoked here.
 */
public final class TokenSupplier implements LogUploader.UploaderTag {
    public final h.c.a.a_2 sessionKeyProvider;

    public TokenSupplier(h.c.a.a_2 sessionKeyProvider) {
        this.sessionKeyProvider = sessionKeyProvider;
    }
}
