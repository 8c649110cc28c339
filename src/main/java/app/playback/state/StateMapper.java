/*
 * Translates the player's numeric state codes into PlaybackStateCompat states. Several codes can
 * share one session state, and codes not listed, such as 0, 4, 11 and 13, map to STATE_NONE.
 */
package app.playback.state;

import android.support.v4.media.session.PlaybackStateCompat;

public class StateMapper {
    public int mapState(int extPlaybackState) {
        int PlaybackState;
        // Example: 6 and 8 both give STATE_PLAYING and 7 gives STATE_PAUSED, while a negative code
        // falls to the default. A STATE_NONE result makes PlaybackStateBuilder choose its smaller
        // action mask.
        switch (extPlaybackState) {
            case 1:
                PlaybackState = PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM;
                break;

            case 2:
            case 3:
                PlaybackState = PlaybackStateCompat.STATE_BUFFERING;
                break;

            case 5:
            case 6:
            case 8:
                PlaybackState = PlaybackStateCompat.STATE_PLAYING;
                break;

            case 7:
                PlaybackState = PlaybackStateCompat.STATE_PAUSED;
                break;

            case 9:
                PlaybackState = PlaybackStateCompat.STATE_REWINDING;
                break;

            case 10:
                PlaybackState = PlaybackStateCompat.STATE_SKIPPING_TO_NEXT;
                break;

            case 12:
                PlaybackState = PlaybackStateCompat.STATE_STOPPED;
                break;

            case 14:
                PlaybackState = PlaybackStateCompat.STATE_ERROR;
                break;

            default:
                PlaybackState = PlaybackStateCompat.STATE_NONE;
                break;
        }

        return PlaybackState;
    }
}
