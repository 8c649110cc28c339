/*
 * Parcelable base for items that are available only if the subclass reports them playable and the
 * track's rights value is 1.
 */
package jukebox.history;

import android.os.Parcelable;

import app.jukebox.track.TrackData;

public abstract class PlayableItem implements Parcelable {
    public abstract boolean isPlayable();


    public boolean isAvailableTo(TrackData trackData) {
        return isPlayable() && trackData != null && trackData.getRights() == 1;
    }


}
