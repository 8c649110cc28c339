/*
 * ExoPlayer event listener that relays player events into the view model's LiveData. A playback
 * error is posted to the error LiveData and playback is paused. Each state change is posted,
 * paired with the current media source, to the position LiveData.
 */
package app.sony.onboarding;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import com.garlemex.deezer360.sony_onboarding.HaveATryViewModel;

import kotlin.Pair;

public final class HaveATryPlayerListener implements Player.EventListener {
    public final HaveATryViewModel viewModel;

    public HaveATryPlayerListener(HaveATryViewModel haveATryViewModel) {
        this.viewModel = haveATryViewModel;
    }

    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        this.viewModel.getErrorLiveData().postValue(exoPlaybackException);
        ExoPlayer exoPlayer = this.viewModel.getPlayer();
        // The cast assumes the view model's player is a SimpleExoPlayer; any other ExoPlayer
        // implementation would throw ClassCastException.
        if (exoPlayer != null) {
            ((SimpleExoPlayer) exoPlayer).setPlayWhenReady(false);
        }
    }

    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (this.viewModel.getPlayer() != null) {
            ProgressiveMediaSource mediaSource = this.viewModel.getMediaSource();
            if (mediaSource != null) {
                // Nothing is posted while the player or the media source is null, and
                // playWhenReady is ignored; for example, Player.STATE_READY is posted as the pair
                // (source, 3).
                this.viewModel.getPositionLiveData().postValue(new Pair(mediaSource, Integer.valueOf(playbackState)));
            }
        }
    }
}
