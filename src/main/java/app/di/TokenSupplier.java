/*
 * Holds a no-argument function, which can be a SessionKeyProvider, as a LogUploader.UploaderTag.
 */
package app.di;

import app.log.sender.LogUploader;

public final class TokenSupplier implements LogUploader.UploaderTag {
    public final kotlin.jvm.functions.Function0 sessionKeyProvider;

    public TokenSupplier(kotlin.jvm.functions.Function0 sessionKeyProvider) {
        this.sessionKeyProvider = sessionKeyProvider;
    }
}
