package app.jukebox;

import android.os.Handler;

import app.playback.navigation.PlayerController;
import app.playback.navigation.PlayerControls;
import app.player.PlayerFactory;
import app.queue.model.ChannelEntity;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TrackInfo;
import app.download.error.NetworkSuspendedException;
import app.download.error.NetworkUnavailableException;
import app.download.error.UnknownNetworkStateException;
import com.garlemex.core.jukebox.JukeboxService;

import java.net.SocketException;

/**
 * Decides how a playback error ends the current track. One case makes the listener request channel
 * tracks and return false. It needs a network failure, a true result from the controller's
 * toggleFlag(false, false), and a ChannelEntity callback target of type ChannelFlow or
 * UserShuffleMyMusic. Every other error completes the track and returns true, through a
 * CompletionTask posted to the handler when delay is set or through onFinished at once.
 */
public class PlaybackErrorHandler {

    public static final String TAG = JukeboxService.class.getSimpleName();


    /**
     * Handles a playback error and dispatches the completion event.
     * Returns false when a network failure on a channel flow or a shuffled user library
     * was handed to the listener's error callback.
     */
    public boolean handleError(PlayerFactory player, ExtendedTrackData media,
                               Exception error, boolean delay, Handler handler, PlaybackListener callbacks) {
        boolean isNetworkFailure;
        // Four exception types count as network failures: the three download network errors and
        // SocketException. Their subclasses also match through instanceof.
        if (error instanceof NetworkUnavailableException ||
                error instanceof NetworkSuspendedException ||
                error instanceof UnknownNetworkStateException ||
                error instanceof SocketException) {
            isNetworkFailure = true;
        } else {
            isNetworkFailure = false;
        }

        boolean offlineOnly = false;
        if (isNetworkFailure) {
            PlayerControls controls = (PlayerControls) callbacks.getController();
            if (controls.toggleFlag(false, false)) {
                Object callbackTarget = controls.getCallbacks();
                // A null callback target leaves offlineOnly false, so the error falls through to
                // the normal completion below.
                if (callbackTarget != null) {
                    if (((ChannelEntity) controls.getCallbacks()).getTrackInfo().getContainerType()
                            != TrackInfo.ContainerType.ChannelFlow) {
                        if (((ChannelEntity) controls.getCallbacks()).getTrackInfo().getContainerType()
                                != TrackInfo.ContainerType.UserShuffleMyMusic) {
                            offlineOnly = false;
                        } else {
                            offlineOnly = true;
                        }
                    } else {
                        offlineOnly = true;
                    }
                }
                if (offlineOnly) {
                    // With delay set, this path posts a completion with the error flag false
                    // before asking for channel tracks; without delay no completion is sent.
                    if (delay) {
                        dispatch(player, media, handler, callbacks, false);
                    }
                    callbacks.requestChannelTracks();
                    offlineOnly = true;
                }
            }
        }

        if (!offlineOnly) {
            // Here the posted completion carries error true. For example, a plain IOException with
            // delay true posts CompletionTask(error=true) and returns true.
            if (delay) {
                dispatch(player, media, handler, callbacks, true);
            } else {
                callbacks.onFinished();
            }
            return true;
        }
        return false;
    }

    /**
     * Posts the task to the handler's queue, so it runs later on that handler's thread. When that
     * is the current thread, it runs after handleError has returned.
     */
    public final void dispatch(PlayerFactory player, ExtendedTrackData track, Handler handler, PlaybackListener callbacks, boolean error) {
        handler.post(new CompletionTask(this, error, callbacks, track));
    }

    public static interface PlaybackListener {
        void requestChannelTracks();

        void onFinished();

        void releasePlayer();

        PlayerController getController();

        void onTrackChanged(int index, ExtendedTrackData track);
    }
}
