/*
 * Runs one queued playback request against the player. It may first move the stored position, then
 * applies the request's tracks and source to the playback store, and finally either sends a play
 * message or republishes the unchanged playback state.
 */
package app.player.controller;

import android.os.Message;

import app.model.entity.batch.BatchOfTracks;
import app.playback.provider.PlaybackState;
import app.playback.provider.PlaybackStore;
import app.jukebox.track.TrackInfo;

import app.util.AppHelpers;

public final class PlaybackTask implements Runnable {
    public final MockedPlayerController player;
    public final PlaybackState playRequest;
    public final BatchOfTracks track;
    public final TrackInfo sourceInfo;
    public final boolean notify;
    public final String reason;

    public final void run() {
        int version = this.playRequest.version;
        // A zero version leaves the position alone; any other value is copied into the position
        // field and published as a Long.
        if (version != 0) {
            MockedPlayerController player = this.player;
            player.position = version;
            player._positionData.postValue(Long.valueOf(player.position));
        }

        MockedPlayerController player = this.player;
        PlaybackStore store = (PlaybackStore) player.audioQueueProviderHelper;
        if (store.applyChange(this.track, this.sourceInfo, this.playRequest, player.serverTimeProvider)) {
            PlaybackState request = this.playRequest;
            boolean clear = request.clear;
            // Requests marked as modify only update the store; others start playback with the
            // request's position, version, repeat mode and type, plus this task's notify flag and
            // reason.
            if (!request.modify) {
                Message message = AppHelpers.createPlayMessage(this.notify, request.position, request.version, request.repeatMode, this.reason, request.type);
                player.sendMessage(message);
            }
        } else {
            // When the store rejects the change, observers get the current state again.
            player._playbackStateData.postValue(player.playbackStateHistory.getCurrentPlaybackState());
        }

    }

    public PlaybackTask(MockedPlayerController player, PlaybackState playRequest, BatchOfTracks track, TrackInfo sourceInfo, boolean notify, String reason) {
        this.player = player;
        this.playRequest = playRequest;
        this.track = track;
        this.sourceInfo = sourceInfo;
        this.notify = notify;
        this.reason = reason;
    }
}
