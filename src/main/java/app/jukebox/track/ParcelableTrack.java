package app.jukebox.track;

import android.os.Parcelable;

/**
 * Common parcelable interface for tracks.
 *
 */
public interface ParcelableTrack extends Parcelable {

}
