/*
 * Pairs a fixed index with a mutable track reference that starts out null.
 */
package app.player.model;

import app.jukebox.track.TrackInfo;

public class TrackHolder {
    public TrackInfo track;
    public final int index;

    public TrackHolder(int index) {
        this.index = index;
    }
}
