/*
 * Turns renderer error callbacks into LegacyPlayer changes. For each of the four error kinds, a
 * non-null error sets the owner's state to 7 and then reports the error with rethrow set to true.
 * A null error does nothing. Underrun callbacks are accepted and leave the state as it is.
 */
package app.player.audio2;

import android.media.MediaCodec;

import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.audio.AudioTrack;

public class AudioErrorListener implements AudioTrackRenderer.AudioRendererListener {

    public final LegacyPlayer owner;

    public AudioErrorListener(LegacyPlayer owner){this.owner = owner;}

    public void onAudioTrackInitializationError(AudioTrack.InitializationException error) {
        if (error == null) {
            return;
        }
        LegacyPlayer.getLogPrefix(owner);
        Object[] logArgs = {error.toString()};
        // The state is set before the report, so anything reached from reportError already sees
        // state 7.
        LegacyPlayer.updateState(owner, 7);
        LegacyPlayer.reportError(owner, error, true);
    }

    public void onAudioTrackWriteError(AudioTrack.WriteException error) {
        if (error == null) {
            return;
        }
        LegacyPlayer.getLogPrefix(owner);
        Object[] logArgs = {error.toString()};
        LegacyPlayer.updateState(owner, 7);
        LegacyPlayer.reportError(owner, error, true);
    }

    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException error) {
        if (error == null) {
            return;
        }
        LegacyPlayer.getLogPrefix(owner);
        Object[] logArgs = {error.toString()};
        LegacyPlayer.updateState(owner, 7);
        LegacyPlayer.reportError(owner, error, true);
    }

    public void onCryptoError(MediaCodec.CryptoException error) {
        if (error == null) {
            return;
        }
        LegacyPlayer.getLogPrefix(owner);
        Object[] logArgs = {error.toString()};
        LegacyPlayer.updateState(owner, 7);
        LegacyPlayer.reportError(owner, error, true);
    }

    /**
     * An underrun changes no state and reports no error.
     */
    public void onAudioTrackUnderrun(int arg1, long arg2, long arg3) {

    }
}
