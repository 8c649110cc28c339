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

        // A track the service cannot play leaves the session, current track and player untouched.
        if (!JukeboxService.canPlay(service, newTrack)) {
            return;
        }

        JukeboxService.applySessionState(service,
                JukeboxService.buildSessionState(options, JukeboxService.getPlaylist(service)));
        JukeboxService.setCurrentTrack(service, JukeboxService.getPlaylist(service), newTrack);
        // Ads are prepared only when they should start at once. Other tracks are always prepared.
        if ((!newTrack.isAd() && !newTrack.isOfflineAd())
                || options.startInstantly) {
            // Preparation is posted to the service handler rather than run inline.
            JukeboxService.getHandler(service).post(
                    new PostTrackChangeTask(this, newTrack, start, options));
        }
        JukeboxService.onTrackChanged(service,
                options.startInstantly,
                options.startMediaTime,
                oldTrack,
                newTrack,
                start,
                trackOptions);

        JukeboxService.refreshSession(service);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Toggles the player only when its state differs from the request. Otherwise it just
        // republishes the playback state.
        if (isLoading != service.getPlayer().isPlaying()) {
            if (isLoading) {
                service.getPlayer().play();
            } else {
                service.getPlayer().pause();
            }
        } else {
            JukeboxService.updatePlaybackState(service, JukeboxService.getPlaylist(service));
        }
    }

    @Override
    public void onCompleted() {
        JukeboxService.refreshSession(service);
    }

    @Override
    public void onQueueEmpty() {
        JukeboxService.onTrackCompleted(service);
    }

    @Override
    public void onStop() {
        // Pauses first, then updates the notification, then notifies the service and refreshes the
        // session.
        service.getPlayer().pause();
        ((MediaNotificationManager) JukeboxService.getNotificationManager(service)).setForegroundState(true);
        JukeboxService.onPlaybackStopped(service);
        JukeboxService.refreshSession(service);
    }

    @Override
    public void onError() {
        JukeboxService.onNavigationError(service);
    }

    @Override
    public void onStateChanged(final TrackOptions trackOptions) {
        JukeboxService.setTrackOptions(service, trackOptions);
    }

    @Override
    public void onProgress(final androidx.core.util.Pair<Long, Integer> totalTimeRemaining) {
        // A null value leaves the stored duration unchanged.
        if (totalTimeRemaining.second != null) {
            int val = totalTimeRemaining.second;
            JukeboxService.setDuration(service, val);
        }
    }
}
