package app.player.audio2;

/**
 * Forwards an audio track buffer position from an {@link AudioTrackRenderer} to its {@link LegacyPlayer}.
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
        LegacyPlayer.setBufferedPosition(errorListener.owner, index);
        // The buffered position is always stored. The listener is told only when this player flag
        // is set and a current track exists.
        if (((c.e.a.b.j_2) LegacyPlayer.getExoPlayer(errorListener.owner)).f
                && LegacyPlayer.getCurrentTrack(errorListener.owner) != null) {
            LegacyPlayer.getListener(errorListener.owner).onPositionChanged(
                    LegacyPlayer.getPlayingTrack(errorListener.owner),
                    LegacyPlayer.positionOf(LegacyPlayer.getCurrentTrack(errorListener.owner)));
        }
    }
}
