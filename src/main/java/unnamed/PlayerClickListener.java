/*
 * One listener class backs every clickable control of the player screen. kind selects an action on
 * the PlayerFragment in target: a static fragment helper, a view-model call or an activity call.
 * Several kinds map to the same action, and an unknown kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garlemex.deezer360.navigation.NavigationActivity;
import com.garlemex.deezer360.player.PlayerFragment;

public final class PlayerClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this listener runs
    public final int kind;
    public final Object target;

    public PlayerClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PlayerFragment.openQueueList((PlayerFragment) this.target);
                return;
            case 1:
                PlayerFragment.openAudioSettings((PlayerFragment) this.target);
                return;
            case 2:
                // getActivity returns null once the fragment is detached, and in that case the
                // back click does nothing.
                FragmentActivity activity = ((PlayerFragment) this.target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            // Kind 7 does the same. Kinds 4 and 10 both toggle playback, and kinds 5 and 11 both
            // skip to the next track.
            case 3:
                PlayerFragment.toggleFavorite((PlayerFragment) this.target);
                return;
            case 4:
                ((PlayerFragment) this.target).getViewModel().pause();
                return;
            case 5:
                PlayerFragment.skipToNext((PlayerFragment) this.target);
                return;
            case 6:
                FragmentActivity activity2 = ((PlayerFragment) this.target).getActivity();
                // Only a NavigationActivity can expand the player. Any other host, or no host,
                // leaves the click without effect.
                if (!(activity2 instanceof NavigationActivity)) {
                    activity2 = null;
                }
                NavigationActivity navigationActivity = (NavigationActivity) activity2;
                if (navigationActivity != null) {
                    navigationActivity.expandPlayer();
                    return;
                }
                return;
            case 7:
                PlayerFragment.toggleFavorite((PlayerFragment) this.target);
                return;
            case 8:
                ((PlayerFragment) this.target).getViewModel().cycleRepeatMode();
                return;
            case 9:
                ((PlayerFragment) this.target).getViewModel().skipToPrevious();
                return;
            case 10:
                ((PlayerFragment) this.target).getViewModel().pause();
                return;
            case 11:
                PlayerFragment.skipToNext((PlayerFragment) this.target);
                return;
            case 12:
                ((PlayerFragment) this.target).getViewModel().toggleShuffle();
                return;
            default:
                throw null;
        }
    }
}
