package app.player.audio2;

import android.media.MediaCodec;

import c.e.a.b.v;

public class AudioErrorListener implements AudioTrackRenderer.AudioRendererListener {

    public final LegacyPlayer owner;

    public AudioErrorListener(LegacyPlayer owner){this.owner = owner;}

    /**
     * All four error callbacks behave the same: ignore null, set state 7, and report with rethrow
     * true.
     */
    public void a(c.e.a.b.a.d_2.d_3 error) {
        if (error == null) {
            return;
        }
        LegacyPlayer.getLogPrefix(owner);
        Object[] logArgs = {error.toString()};
        LegacyPlayer.setStateHelper(owner, 7);
        LegacyPlayer.reportErrorHelper(owner, error, true);
    }

    public void a(c.e.a.b.a.d_2.f_2 error) {
        if (error == null) {
            return;
        }
        LegacyPlayer.getLogPrefix(owner);
        Object[] logArgs = {error.toString()};
        LegacyPlayer.setStateHelper(owner, 7);
        LegacyPlayer.reportErrorHelper(owner, error, true);
    }

    public void a(v.a_2 error) {
        if (error == null) {
            return;
        }
        LegacyPlayer.getLogPrefix(owner);
        Object[] logArgs = {error.toString()};
        LegacyPlayer.setStateHelper(owner, 7);
        LegacyPlayer.reportErrorHelper(owner, error, true);
    }

    public void a(MediaCodec.CryptoException error) {
        if (error == null) {
            return;
        }
        LegacyPlayer.getLogPrefix(owner);
        Object[] logArgs = {error.toString()};
        LegacyPlayer.setStateHelper(owner, 7);
        LegacyPlayer.reportErrorHelper(owner, error, true);
    }

    /**
     * This callback takes no action.
     */
    public void a(int arg1, long arg2, long arg3) {

    }
}
