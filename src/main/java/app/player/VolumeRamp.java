/*
 * Linear volume fade of a weakly held MediaPlayer between two levels clamped to 0..1. If the
 * player has been garbage collected, the fade cancels itself at the start or at the next step.
 */
package app.player;

import java.lang.ref.WeakReference;

public class VolumeRamp extends VolumeFader {
    public final float endVolume;
    public final WeakReference<MediaPlayer> target;
    public final float startVolume;

    public VolumeRamp(MediaPlayer mediaPlayer, float f, float f2) {
        this.target = new WeakReference<>(mediaPlayer);
        // Clamping turns 1.3 into 1.0 and -0.2 into 0.0.
        this.startVolume = Math.min(Math.max(f, 0.0f), 1.0f);
        this.endVolume = Math.min(Math.max(f2, 0.0f), 1.0f);
    }

    @Override // app.player.VolumeFader
    public void onFadeEnd() {
        MediaPlayer mediaPlayer = this.target.get();
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setVolume(this.endVolume);
    }

    @Override // app.player.VolumeFader
    public void onFadeStart() {
        MediaPlayer mediaPlayer = this.target.get();
        if (mediaPlayer == null) {
            cancel2(false, false);
        } else {
            mediaPlayer.setVolume(this.startVolume);
        }
    }

    @Override // app.player.VolumeFader
    public void onFadeStop() {
    }

    @Override // app.player.VolumeFader
    public void onFadeStep(float f) {
        MediaPlayer mediaPlayer = this.target.get();
        if (mediaPlayer == null) {
            // The cancel is not immediate. The ticker still posts itself once more and stops on
            // that run without calling onFadeEnd.
            cancel2(false, false);
            return;
        }
        float f2 = this.endVolume;
        float f3 = this.startVolume;
        // Linear step: start 0.2 and end 1.0 at progress 0.25 give 0.2 + 0.8*0.25 = 0.4.
        mediaPlayer.setVolume(((f2 - f3) * this.progress) + f3);
    }
}
