/*
 * Parcelable listener contract with a hook that attaches it to a Context and a method that maps a
 * ParcelableTrack to an int.
 */
package app.player.listener;

import android.content.Context;
import android.os.Parcelable;

import app.jukebox.track.ParcelableTrack;

public interface PlaybackListener extends Parcelable {
    void attach(Context context);

    int resolve(ParcelableTrack parcelableTrack);
}
