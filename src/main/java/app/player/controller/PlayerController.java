package app.player.controller;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.LiveData;

import app.jukebox.track.TrackData;
import app.jukebox.track.TrackInfo;
import app.player.PlaybackState;

import java.util.ArrayList;

/**
 * The app's player client, as the screens use it: what plays, in which context, and the commands
 * sent to the player service.
 */
public interface PlayerController {

    PlaybackState getRepeatMode();

    LiveData<PlaybackStateCompat> getPlaybackStateData();

    boolean isPlaybackActive();

    void syncPlayPause();

    boolean canChangeContext(TrackInfo audioContextToCompare, boolean isReplaceQueue);

    boolean isSameContext(TrackInfo audioContextToCompare, boolean isReplaceQueue);

    boolean isCurrentTrack(TrackData track);

    void replaceQueue(TrackData track, ArrayList<TrackData> queueTracks, TrackInfo newAudioContext, boolean isReplaceQueue);

    void seekTo(long position);
}
