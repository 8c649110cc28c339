package c.c.a.j.download;

import android.os.Parcelable;

/**
 * The factory of track urls that a client hands to the jukebox service in a bundle.
 */
public interface TrackParcelable extends Parcelable {
}
