/*
 * Reacts to track changes from LiveData. A known track brings the player back when it is hidden,
 * while TrackInfo.UNKNOWN hides the player fragment.
 */
package app.navigation;

import androidx.lifecycle.Observer;

import app.jukebox.track.TrackInfo;

import com.garlemex.deezer360.navigation.NavigationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerStateObserver<T> implements Observer<TrackInfo> {
    public final NavigationActivity activity;

    @Override
    public final void onChanged(TrackInfo trackInfo) {
        String tag = NavigationTags.TAG;
        Object[] logArgs = new Object[2];
        // A null track throws here, before it is compared with UNKNOWN.
        Intrinsics.checkExpressionValueIsNotNull(trackInfo, "it");
        logArgs[0] = trackInfo.toString();
        logArgs[1] = Boolean.valueOf(this.activity.isPlayerHidden());
        if (!Intrinsics.areEqual(trackInfo, TrackInfo.UNKNOWN)) {
            // postInit runs only while the player is hidden, so further track updates while the
            // player is shown do not run it again.
            if (this.activity.isPlayerHidden()) {
                this.activity.postInit();
            }
        } else {
            this.activity.hidePlayerFragment();
        }
    }

    public PlayerStateObserver(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
