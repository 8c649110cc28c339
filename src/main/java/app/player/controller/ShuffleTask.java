/*
 * Switches shuffle on or off for the player. It records and publishes the flag, asks the playback
 * store's content provider to shuffle or unshuffle, then sends a play message.
 */
package app.player.controller;

import android.os.Message;

import app.playback.provider.PlaybackStore;

import app.util.AppHelpers;

public final class ShuffleTask implements Runnable {
    public final MockedPlayerController player;
    public final boolean shuffle;

    public final void run() {
        // The shuffle flag is stored in pendingResume and published through the playing LiveData.
        this.player.pendingResume = this.shuffle;
        this.player._playingData.postValue(Boolean.valueOf(this.player.pendingResume));
        if (this.shuffle) {
            PlaybackStore store = (PlaybackStore) this.player.audioQueueProviderHelper;
            // ContentResolver.call runs the provider method named "shuffle" on the contexts
            // table's base URI, with no argument or extras.
            store.resolver.call(store.contextsTable.baseUri, "shuffle", null, null);
        } else {
            PlaybackStore store = (PlaybackStore) this.player.audioQueueProviderHelper;
            store.resolver.call(store.contextsTable.baseUri, "unshuffle", null, null);
        }

        MockedPlayerController player = this.player;
        // -2 requests a reload of the current position
        Message message = AppHelpers.createPlayMessage(false, -2);
        player.sendMessage(message);
    }

    public ShuffleTask(MockedPlayerController player, boolean shuffle) {
        this.player = player;
        this.shuffle = shuffle;
    }
}
