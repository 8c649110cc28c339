package app.player.controller;

import android.os.Message;

import app.playback.provider.PlaybackStore;

import shared.jukebox.JukeboxMessages;

public final class ShuffleTask implements Runnable {
    public final PlayerController2 player;
    public final boolean shuffle;

    public final void run() {
        // The flag is stored and published before the store is called.
        this.player.pendingResume = this.shuffle;
        this.player.playingData.postValue(Boolean.valueOf(this.player.pendingResume));
        if (this.shuffle) {
            // The provider must be a PlaybackStore, or the cast throws.
            PlaybackStore store = (PlaybackStore) this.player.audioQueueProvider;
            store.contentResolver.call(store.contract.uri, "shuffle", null, null);
        } else {
            PlaybackStore store = (PlaybackStore) this.player.audioQueueProvider;
            store.contentResolver.call(store.contract.uri, "unshuffle", null, null);
        }

        // The store changes order first, so the reload request sent afterwards sees the updated
        // queue.
        PlayerController2 player = this.player;
        // -2 requests a reload of the current position
        Message message = JukeboxMessages.createReloadRequest(false, -2);
        player.sendMessage(message);
    }

    public ShuffleTask(PlayerController2 player, boolean shuffle) {
        this.player = player;
        this.shuffle = shuffle;
    }
}
