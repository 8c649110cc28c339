/*
 * Compares a readable track against a 30-second preview limit. The player is fetched lazily, and
 * only isWithinPreview uses it.
 */
package app.player.audio;

import app.functional.LazyValue;
import app.jukebox.track.ExtendedTrackData;
import app.player.MediaPlayer;

public class TrackLengthChecker
{
	/**
	 * Preview length in milliseconds.
	 */
	private static final long                   PREVIEW_LENGTH_MS = 30000;
	public final         LazyValue<MediaPlayer> playerProvider;

	public TrackLengthChecker(LazyValue<MediaPlayer> playerProvider)
	{
		this.playerProvider = playerProvider;
	}

	public boolean isPastPreview(ExtendedTrackData track, long position)
	{
		// With a readable track, a position of 30000 returns true and 29999 returns false; a null
		// track always returns false.
		return track != null && track.isReadable() && position >= PREVIEW_LENGTH_MS;
	}

	public boolean isWithinPreview(ExtendedTrackData track)
	{
		return track != null && track.isReadable() && playerProvider.get().getBufferedPercentage() < PREVIEW_LENGTH_MS;
	}
}
