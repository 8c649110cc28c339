package common.di;

import app.log.sender.LogUploader;

import kotlin.jvm.functions.Function0;

/**
 * Uploader tag telling whether logs may be sent in real time.
 */
public final class RealtimeToggle implements LogUploader.UploaderTag {
    public final Function0<Boolean> enabledProvider;

    public RealtimeToggle(Function0<Boolean> enabledProvider) {
        this.enabledProvider = enabledProvider;
    }
}
