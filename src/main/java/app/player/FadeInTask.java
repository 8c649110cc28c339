/*
 * Volume ramp from a given level up to full volume whose start step also calls play on the target
 * when restartOnEnd is set.
 */
package app.player;

public class FadeInTask extends VolumeRamp {
    public final boolean restartOnEnd;

    public FadeInTask(MediaPlayer mediaPlayer, float f, boolean z) {
        super(mediaPlayer, f, 1.0f);
        this.restartOnEnd = z;
    }

    @Override // app.player.VolumeFader
    public void onFadeStart() {
        MediaPlayer mediaPlayer = this.target.get();
        if (mediaPlayer == null) {
            cancel2(false, false);
        } else {
            mediaPlayer.setVolume(this.startVolume);
        }
        // The target is fetched again, and play runs only if it is still alive and restartOnEnd is
        // true. Play therefore happens as the fade begins, not at its end.
        MediaPlayer mediaPlayer2 = this.target.get();
        if (mediaPlayer2 != null && this.restartOnEnd) {
            mediaPlayer2.play();
        }
    }
}
