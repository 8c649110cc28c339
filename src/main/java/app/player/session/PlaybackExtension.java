/*
 * A Parcelable hook that can add to a track's PlaybackStateCompat builder, with attach and release
 * methods for a context.
 */
package app.player.session;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.media.session.PlaybackStateCompat;

import app.jukebox.track.ExtendedTrackData;

public interface PlaybackExtension extends Parcelable
{
	PlaybackStateCompat.Builder buildState(ExtendedTrackData track, PlaybackStateCompat.Builder builder, int playbackState, boolean isError);

	void attach(Context context);

	void release();
}
