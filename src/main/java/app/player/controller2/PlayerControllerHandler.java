/*
 * Receives player event messages on the given Looper and turns each one into state updates or
 * callbacks on the PlayerEventListener supplied as the callback object. filterMessage branches on
 * message.what and reads arguments from the message Bundle after setting a class loader that can
 * unparcel them. It skips the callback when the expected parcelable is absent. Every message,
 * recognised or not, is then handed to the PlaybackTracker, and the return value reports whether
 * the what code was recognised.
 */
package app.player.controller2;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.jukebox.TrackOptions;
import app.player.ErrorInfo;
import app.queue.model.QueueTrackEntity;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TrackData;
import app.playback.status.PlaybackTracker;
import app.async.WeakHandler;
import app.player.controller.MockedPlayerController;
import app.player.controller.PlayerEventListener;

import com.garlemex.core.legacy.cache.download.statistics.CacheMediaInformation;

import java.util.ArrayList;

import player.api.PlayerEventCallback;

public final class PlayerControllerHandler extends WeakHandler {
    /**
     * Receives every message after filterMessage has processed it, including messages whose what
     * code is not recognised.
     */
    public final PlaybackTracker logsHelper;

    public PlayerControllerHandler(Looper looper, PlayerEventCallback token, PlaybackTracker playbackTracker) {
        super(looper, token);
        this.logsHelper = playbackTracker;
    }

    @Override
    public boolean filterMessage(Message message, Object obj) {
        // Most branches cast obj to PlayerEventListener, so any other PlayerEventCallback would
        // throw ClassCastException there. handled stays true for every what code named below.
        PlayerEventCallback token = (PlayerEventCallback) obj;
        boolean handled = true;
        int what = message.what;
        if (what == 200) {
            String tag = HandlerTags.TAG;
            (new Object[1])[0] = message;
            Bundle data = message.getData();
            // Bundle contents are unparceled lazily, so the class loader must be set before the
            // first get call, or the app's Parcelable track classes may fail to load.
            data.setClassLoader(QueueTrackEntity.class.getClassLoader());
            // A missing key reads as false, so the buffering state is only pushed when the sender
            // asked for an instant start.
            if (data.getBoolean("start_instantly")) {
                PlayerEventListener listener = (PlayerEventListener) token;
                int state = listener.player.playbackStateHistory.getCurrentPlaybackState().getState();
                // paused or stopped: report buffering until the new track starts
                if (state == 2 || state == 1) {
                    listener.player.playbackStateHistory.addPlaybackState(new PlaybackStateCompat.Builder().setState(6, 0L, 1.0F).build());
                }
            }
            ExtendedTrackData previousTrack = (ExtendedTrackData) data.getParcelable("previous_track");
            ExtendedTrackData currentTrack = (ExtendedTrackData) data.getParcelable("current_track");
            ExtendedTrackData nextTrack = (ExtendedTrackData) data.getParcelable("next_track");
            TrackOptions trackOptions = (TrackOptions) data.getParcelable("track_change_info");
            // Both the change info and the new current track must be present, otherwise the
            // controller keeps its previous track and queue. Example: a bundle with current_track
            // but no track_change_info changes nothing.
            if (!(trackOptions == null || currentTrack == null)) {
                PlayerEventListener listener = (PlayerEventListener) token;
                MockedPlayerController controller = listener.player;
                controller.currentTrack = currentTrack;
                // postValue hands the value to LiveData observers later on the main thread, so the
                // field set just above is what code running now sees.
                controller._currentTrackData.postValue(currentTrack);
                // A new ArrayList is posted, so observers receive a list object separate from the
                // one getActiveTracks returned.
                listener.player._queueTracks.postValue(new ArrayList<TrackData>(listener.player.getActiveTracks()));
            }
        } else if (what == 211) {
            PlayerEventListener listener = (PlayerEventListener) token;
        } else if (what == 217) {
            String tag2 = HandlerTags.TAG;
            (new Object[1])[0] = message;
            Bundle data2 = message.getData();
            // The loader must be set before getParcelable so that TrackOptions can be unparceled.
            // A missing entry skips onTrackChanged.
            data2.setClassLoader(TrackOptions.class.getClassLoader());
            TrackOptions trackOptions2 = (TrackOptions) data2.getParcelable("track_change_info");
            if (trackOptions2 != null) {
                ((PlayerEventListener) token).onTrackChanged(trackOptions2);
            }
        } else if (what != 666) {
            if (what != 700) {
                // Codes other than 200, 211, 217, 666 and 700 arrive here. Codes 4 and 5 are
                // tested first, then 204, 205 and 206, and any other code is marked unhandled.
                switch (what) {
                    case 4:
                        String tag3 = HandlerTags.TAG;
                        Bundle data3 = message.getData();
                        if (data3 != null) {
                            data3.setClassLoader(MediaSessionCompat.Token.class.getClassLoader());
                            // A missing token produces no callback.
                            MediaSessionCompat.Token sessionToken = (MediaSessionCompat.Token) data3.getParcelable("media_session_token");
                            if (sessionToken != null) {
                                try {
                                    // lets the RemoteException handler compile; the callee declares no checked exceptions
                                    if (false) {
                                        throw (RemoteException) null;
                                    }
                                    ((PlayerEventListener) token).onSessionTokenReceived(sessionToken);
                                } catch (RemoteException e) {
                                    String tag4 = HandlerTags.TAG;
                                }
                            }
                        }
                        break;
                    case 5:
                        String tag5 = HandlerTags.TAG;
                        (new Object[1])[0] = message;
                        ((PlayerEventListener) token).onPlaybackEvent(message.getData().getInt("audio_session_id"));
                        break;
                    default:
                        switch (what) {
                            case 204: {
                                PlayerEventListener listener = (PlayerEventListener) token;
                                break;
                            }
                            case 205: {
                                PlayerEventListener listener = (PlayerEventListener) token;
                                break;
                            }
                            case 206:
                                String tag6 = HandlerTags.TAG;
                                // getLong returns 0 for a missing media_time, which would be
                                // passed on as position 0.
                                long mediaTime = message.getData().getLong("media_time");
                                MockedPlayerController.setPosition(((PlayerEventListener) token).player, mediaTime);
                                break;
                            default:
                                // This is the only path that returns false. The message still
                                // reaches the tracker below.
                                handled = false;
                                break;
                        }
                }
            } else {
                String tag7 = HandlerTags.TAG;
                Bundle data4 = message.getData();
                // As in the other branches, the loader is set first so the parcelable can be read.
                // A missing entry gives no callback.
                data4.setClassLoader(CacheMediaInformation.class.getClassLoader());
                CacheMediaInformation cacheMediaInformation = (CacheMediaInformation) data4.getParcelable("cache_information");
                if (cacheMediaInformation != null) {
                    ((PlayerEventListener) token).onCacheMediaInformation(cacheMediaInformation);
                }
            }
        } else {
            String tag8 = HandlerTags.TAG;
            Bundle data5 = message.getData();
            // Without this loader, ErrorInfo could not be unparceled. A missing player_error skips
            // onPlayerError.
            data5.setClassLoader(ErrorInfo.class.getClassLoader());
            ErrorInfo errorInfo = (ErrorInfo) data5.getParcelable("player_error");
            if (errorInfo != null) {
                ((PlayerEventListener) token).onPlayerError(errorInfo);
            }
        }
        // This runs after every branch, so the tracker sees each message once per filterMessage
        // call.
        this.logsHelper.dispatchMessage(message);
        return handled;
    }
}
