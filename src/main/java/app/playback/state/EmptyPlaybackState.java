/*
 * Supplies one shared playback state with no state set, position 0 and speed 1.0, for use where no
 * real player state exists.
 */
package app.playback.state;

import android.support.v4.media.session.PlaybackStateCompat;

public class EmptyPlaybackState {

    // Public static constant
    public static final PlaybackStateCompat EMPTY = new PlaybackStateCompat.Builder()
            .setState(
                    PlaybackStateCompat.STATE_NONE,
                    0,
                    1.0f).build();

}
