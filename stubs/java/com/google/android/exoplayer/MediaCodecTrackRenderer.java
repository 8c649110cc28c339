package com.google.android.exoplayer;

import android.media.MediaCodec;
import android.os.Handler;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * base of the decoding renderers, with its event handler and the listener of its decoder errors.
 */
public abstract class MediaCodecTrackRenderer extends TrackRenderer {

    /** Receives decoder errors on {@link #eventHandler}. */
    public interface EventListener {
        void onDecoderInitializationError(DecoderInitializationException e);

        void onCryptoError(MediaCodec.CryptoException e);
    }

    /** A decoder could not be set up. */
    public static class DecoderInitializationException extends Exception {
        public DecoderInitializationException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    protected final Handler eventHandler;

    protected MediaCodecTrackRenderer(Handler eventHandler) {
        this.eventHandler = eventHandler;
    }
}
