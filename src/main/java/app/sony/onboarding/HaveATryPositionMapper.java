/*
 * Rx function that maps each tick of a Long stream to the player's current playback position in
 * milliseconds; the tick value itself is ignored.
 */
package app.sony.onboarding;

import com.google.android.exoplayer2.Player;

import com.garlemex.deezer360.sony_onboarding.HaveATryViewModel;

import io.reactivex.functions.Function;

public final class HaveATryPositionMapper<T, R> implements Function<Long, Integer> {
    public final HaveATryViewModel viewModel;

    public HaveATryPositionMapper(HaveATryViewModel haveATryViewModel) {
        this.viewModel = haveATryViewModel;
    }

    public final Integer apply(Long tick) {
        Player exoPlayer = this.viewModel.getPlayer();
        if (exoPlayer != null) {
            // The long position is narrowed to int, which wraps after about 24.8 days of
            // milliseconds; a null player yields 0.
            return Integer.valueOf((int) exoPlayer.getCurrentPosition());
        }
        return 0;
    }
}
