/*
 * Turns the player's numeric state code into a media-session PlaybackStateCompat. StateMapper
 * translates the code, and a fixed action mask is combined with one state-dependent bit and with
 * skip capabilities taken from PlayerControls. An optional PlaybackExtension can then add to the
 * builder. errorMessage and currentItem apply to a single call, because buildState clears them
 * when it finishes, so they must be set before each call.
 */
package app.playback.state;

import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import app.jukebox.track.ExtendedTrackData;
import app.player.session.PlaybackExtension;
import app.playback.navigation.PlayerControls;

/**
 * Builds PlaybackStateCompat objects that describe the player's current state.
 */
public class PlaybackStateBuilder {

    public static final String TAG = "a";

    // Public static constant
    public static final PlaybackStateCompat EMPTY_STATE = new PlaybackStateCompat.Builder()
            .setState(
                    PlaybackStateCompat.STATE_NONE,
                    0,
                    1.0f).build();

    /**
     * Holds the StateMapper that buildState uses to translate player codes into session states.
     */
    public final StateMapper repeatMode;
    public final PlayerControls playerConfig;

    public String errorMessage;
    public PlaybackExtension listener;
    public ExtendedTrackData currentItem;

    public PlaybackStateBuilder(PlayerControls playerConfig) {
        StateMapper map = new StateMapper();
        this.playerConfig = playerConfig;
        repeatMode = map;
    }

    /**
     * Build a PlaybackState from info from the player.
     */
    public PlaybackStateCompat buildState(int state, long position, int count, boolean clear) {
        try {
            int mediaSessionState = this.repeatMode.mapState(state);
            long actions;

            long base;
            // A known state uses the larger base mask, which has one more bit (256) than the mask
            // used for STATE_NONE.
            if (mediaSessionState != PlaybackStateCompat.STATE_NONE) {
                base = 257280L;
            } else {
                base = 257024L;
            }

            long _actions;
            // For session states 3 and 6 the added bit depends on the current item: 1 when it is
            // sponsored or explicit, and 2 otherwise, including when currentItem is null. Every
            // other state gets 4.
            if (mediaSessionState != 3 && mediaSessionState != 6) {
                _actions = 4L;
            } else {
                boolean allowSkip =
                        this.currentItem != null && (this.currentItem.isSponsored() || this.currentItem.isExplicit());
                _actions = allowSkip ? 1L : 2L;
            }

            // The skip bits from addCapabilities are added on top, so they appear whatever the
            // mapped state is.
            actions = this.addCapabilities(base | _actions);
            PlaybackStateCompat.Builder builder2 = new PlaybackStateCompat.Builder().setActions(actions).setState(mediaSessionState, position, 1.0f);
            // The extension receives the builder before build is called, so it can add to or
            // override what was set here, using the current track from PlayerControls.
            if (this.listener != null) {
                this.listener.buildState(this.playerConfig.getCurrentTrack(), builder2, count, clear);
            }

            if (!TextUtils.isEmpty(this.errorMessage)) {
                builder2.setErrorMessage(this.errorMessage);
            }

            PlaybackStateCompat return_ = builder2.build();
            return return_;
        } catch (Exception e) {
            return EMPTY_STATE;
        } finally {
            // Runs after every call, whether it succeeds or fails, so a stale error message or
            // item never carries into the next state.
            this.reset();
        }
    }

    public final void reset() {
        this.errorMessage = null;
        this.currentItem = null;
    }

    /**
     * Creates a copy of an existing {@link PlaybackStateCompat} with the addition of available
     * actions depending on the state of the player.
     *
     * @param state The {@link PlaybackStateCompat} used for building the new state.
     * @return A new state with more actions.
     */
    public PlaybackStateCompat withActions(PlaybackStateCompat state) {
        long actions = this.addCapabilities(state.getActions());
        return new PlaybackStateCompat.Builder(state).setActions(actions).build();
    }

    public PlaybackStateBuilder setState(PlaybackStateCompat playbackState) {
        return this;
    }

    /**
     * Only adds bits and never clears any; for example, 4 with both checks true becomes 4 plus
     * ACTION_SKIP_TO_NEXT and ACTION_SKIP_TO_PREVIOUS. The checks are made on each call, so the
     * result follows PlayerControls at that moment.
     */
    public final long addCapabilities(long capabilities) {
        if (this.playerConfig.toggleFlag(true, false)) {
            capabilities = capabilities | PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }

        if (this.playerConfig.setMuted(true)) {
            capabilities = capabilities | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }

        return capabilities;
    }
}
