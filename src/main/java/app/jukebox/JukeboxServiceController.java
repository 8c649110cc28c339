/*
 * Receives playback navigation callbacks and turns them into work on the JukeboxService. A track
 * change posts state and track tasks, queues player sources on the service message handler,
 * notifies listeners and finally syncs the media session. Completion, stop and queue events mostly
 * forward to service notifications, several of them followed by a session sync.
 */
package app.jukebox;

import app.playback.navigation.PlayerCallbacks;
import app.player.PlaybackOptions;
import app.jukebox.track.ExtendedTrackData;
import app.notify.media.MediaNotificationManager;

import com.garlemex.core.jukebox.JukeboxService;

public class JukeboxServiceController implements PlayerCallbacks {

    public final JukeboxService service;

    public JukeboxServiceController(final JukeboxService service) {
        this.service = service;
    }

    @Override
    public void onTrackChanged(
            final ExtendedTrackData oldTrack,
            final ExtendedTrackData newTrack,
            final ExtendedTrackData start,
            final PlaybackOptions options,
            final TrackOptions trackOptions) {

        // When the service refuses the new track, no state, task or notification is produced at
        // all.
        if (!service.canSkipTrack(newTrack)) {
            return;
        }

        // The current playbackStateCode is resolved against the options before it is posted.
        service.postPlayStateChanged(
                JukeboxService.resolveMode(options, service.playbackStateCode));
        service.postTrackTask(service.playbackStateCode, newTrack);
        // Sponsored tracks get player sources queued only when they start instantly; all other
        // tracks are queued. The task receives newTrack and start, in that order, as its two
        // tracks.
        if (!newTrack.isSponsored()
                || options.startInstantly) {
            service.messageHandler.post(
                    new PostTrackChangeTask(this, newTrack, start, options));
        }
        service.notifyTrackChanged(
                options.startInstantly,
                options.startMediaTime,
                oldTrack,
                newTrack,
                start,
                trackOptions);

        JukeboxService.syncSessionState(service);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Play or pause is called only when the player's state differs from the requested one. For
        // example, true while already playing just republishes the current playback state.
        if (isLoading != service.getPlayer().isPlaying()) {
            if (isLoading) {
                service.getPlayer().play();
            } else {
                service.getPlayer().pause();
            }
        } else {
            service.updatePlaybackState(service.playbackStateCode);
        }
    }

    @Override
    public void onCompleted() {
        JukeboxService.syncSessionState(service);
    }

    @Override
    public void onQueueEmpty() {
        service.requestMoreTracks();
    }

    @Override
    public void onStop() {
        // The player is paused before the notification state changes and the queue end is
        // reported.
        service.getPlayer().pause();
        ((MediaNotificationManager) service.notificationManager).setForegroundState(true);
        service.notifyQueueEnded();
        JukeboxService.syncSessionState(service);
    }

    @Override
    public void onError() {
        service.notifyNeedMoreTracksInChannel();
    }

    @Override
    public void onStateChanged(final TrackOptions trackOptions) {
        service.notifyNothingToPlay(trackOptions);
    }

    @Override
    public void onProgress(final androidx.core.util.Pair<Long, Integer> totalTimeRemaining) {
        // A null value sends nothing.
        if (totalTimeRemaining.second != null) {
            int val = totalTimeRemaining.second;
            service.notifyNeedMoreTracksCount(val);
        }
    }
}
