package app.sony.onboarding;

import c.e.a.c.b_2;
import c.e.a.c.i_2;
import c.e.a.c.i.p;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import com.garlemex.deezer360.sony_onboarding.HaveATryViewModel;

import kotlin.Pair;

public final class HaveATryPlayerListener implements Player.EventListener {
    public final HaveATryViewModel viewModel;

    public HaveATryPlayerListener(HaveATryViewModel haveATryViewModel) {
        this.viewModel = haveATryViewModel;
    }

    /**
     * The error is published before the player is touched, so observers hear of it even when no
     * player exists.
     */
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        this.viewModel.getErrorLiveData().a(exoPlaybackException);
        i_2 exoPlayer = this.viewModel.getExoPlayer();
        if (exoPlayer != null) {
            ((b_2) exoPlayer).a(false);
        }
    }

    /**
     * Nothing is emitted without both a player and a media source. playWhenReady is ignored.
     */
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (this.viewModel.getExoPlayer() != null) {
            p mediaSource = this.viewModel.mediaSource;
            if (mediaSource != null) {
                this.viewModel.getPositionLiveData().a(new Pair(mediaSource, Integer.valueOf(playbackState)));
            }
        }
    }
}
