package player.api;

import android.support.v4.media.session.MediaSessionCompat;

import app.jukebox.TrackOptions;
import app.player.ErrorInfo;

import com.garlemex.core.legacy.cache.download.statistics.CacheMediaInformation;

/**
 * What the player client hears from the player service (PlayerControllerHandler hands the
 * service's messages on to it).
 */
public interface PlayerEventCallback {

    void onCacheMediaInformation(CacheMediaInformation information);

    void onPlaybackEvent(int event);

    void onPlayerError(ErrorInfo error);

    void onSessionTokenReceived(MediaSessionCompat.Token token);

    void onTrackChanged(TrackOptions trackChangeInfo);
}
