/*
 * Gives positional access to queued tracks, read by index from a backing source.
 */
package app.playback.navigation;

import app.queue.model.QueueTrackEntity;

public interface CursorHolder {
    QueueTrackEntity getTrackAt(int index);

    interface CursorHolderCallback {
    }
}
