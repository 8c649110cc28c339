package app.player.session;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.media.session.PlaybackStateCompat;

import app.jukebox.track.ExtendedTrackData;

public interface PlaybackExtension extends Parcelable
{
	/**
	 * Takes the state builder for the given track and state and returns a builder.
	 */
	PlaybackStateCompat.a_2 buildState(ExtendedTrackData track, PlaybackStateCompat.a_2 builder, int playbackState, boolean isError);

	void attach(Context context);

	void release();
}
