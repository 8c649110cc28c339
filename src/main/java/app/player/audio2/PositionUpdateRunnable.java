package app.player.audio2;

import com.google.android.exoplayer.ExoPlayerImpl;

/**
 * Forwards the audio session id from an {@link AudioTrackRenderer} to its {@link LegacyPlayer}.
 */
public class PositionUpdateRunnable implements Runnable {

    public final AudioTrackRenderer renderer;
    public final int index;

    public PositionUpdateRunnable(AudioTrackRenderer renderer, int index) {
        this.renderer = renderer;
        this.index = index;
    }

    @Override
    public void run() {
        AudioTrackRenderer.AudioRendererListener listener = AudioTrackRenderer.getListener(renderer);
        // The renderer's listener must be an AudioErrorListener, because its owner is the
        // LegacyPlayer being updated.
        AudioErrorListener errorListener = (AudioErrorListener) listener;
        LegacyPlayer.getLogPrefix(errorListener.owner);
        Object[] logArgs = {index};
        LegacyPlayer.setSessionId(errorListener.owner, index);
        // The session id is always stored. The output session is reopened with it only when the
        // player's playWhenReady is set and a current track exists.
        if (((ExoPlayerImpl) LegacyPlayer.getExoPlayer(errorListener.owner)).getPlayWhenReady()
                && LegacyPlayer.getTrack(errorListener.owner) != null) {
            LegacyPlayer.getOutputController(errorListener.owner).openSession(
                    LegacyPlayer.getSessionId(errorListener.owner),
                    LegacyPlayer.isTrackUnplayable(LegacyPlayer.getTrack(errorListener.owner)));
        }
    }
}
