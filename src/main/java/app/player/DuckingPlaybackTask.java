package app.player;

/**
 * Volume ramp down to silence.
 *
 * Can pause the player at the end of the ramp and then restore full volume.
 */
public class DuckingPlaybackTask extends VolumeRamp {

   public final boolean pauseOnFinish;
   public final boolean restoreVolume;

   public DuckingPlaybackTask(MediaPlayer target,
                       float sourceVolume,
                       boolean pauseOnFinish,
                       boolean restoreVolume) {
       // The ramp always ends at volume 0.
       super(target, sourceVolume, 0);
       this.pauseOnFinish = pauseOnFinish;
       this.restoreVolume = restoreVolume;
   }

    @Override
    public void onFadeEnd() {
        MediaPlayer mediaPlayer = target.get();
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(endVolume);
        }
        // The player is fetched again, so pause only runs if it is still present.
        mediaPlayer = target.get();
        if (mediaPlayer != null && pauseOnFinish) {
            mediaPlayer.pause();
            // restoreVolume applies only together with pauseOnFinish. Otherwise the player stays
            // at endVolume.
            if (restoreVolume) {
                mediaPlayer.setVolume(1.0F);
            }
        }
    }
}
