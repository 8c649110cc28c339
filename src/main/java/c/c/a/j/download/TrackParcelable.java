package c.c.a.j.download;

import android.content.Context;
import android.os.Parcelable;

import app.deezer.DeezerStreamUrl;
import app.jukebox.track.ExtendedTrackData;

/**
 * The factory of track urls that a client hands to the jukebox service in a bundle.
 */
public interface TrackParcelable extends Parcelable {

    DeezerStreamUrl toPlaybackItem(ExtendedTrackData track);

    int selectEncodingIndex(ExtendedTrackData track, Context context);
}
