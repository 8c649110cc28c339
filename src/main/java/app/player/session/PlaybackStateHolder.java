/*
 * Keeps the last PlaybackStateCompat for a MediaSessionCompat. The constructor builds an all-zero
 * initial state and pushes it to the session. updateState seeds the builder from the held state
 * and the given track, then returns the new state without applying it.
 */
package app.player.session;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.jukebox.track.ExtendedTrackData;
import app.playback.state.PlaybackStateBuilder;

public class PlaybackStateHolder
{
	public static final String               TAG = "e";
	public final        PlaybackStateBuilder stateBuilder;
	public final        MediaSessionCompat   session;
	public              PlaybackStateCompat  state;

	public PlaybackStateHolder(PlaybackStateBuilder stateBuilder, MediaSessionCompat session)
	{
		this.stateBuilder = stateBuilder;
		this.session = session;
		PlaybackStateCompat state = this.stateBuilder.buildState(0, 0L, 0, false);
		applyState(state);
		this.state = state;
	}

	/**
	 * Any exception from the session is swallowed, so a failed push leaves the session's previous
	 * state in place.
	 */
	public final void applyState(PlaybackStateCompat state)
	{
		try
		{
			session.setPlaybackState(state);
		}
		catch (Exception ex)
		{
			// ignored
		}
	}

	public PlaybackStateCompat updateState(ExtendedTrackData track, int playbackState, long extras, int bufferedPercent, boolean hasError)
	{
		// Callers must handle null, which is returned for state 0 or a missing track.
		if (playbackState == 0 || track == null)
		{
			return null;
		}

		if (state != null)
		{
			// Seeding from the held state lets fields not passed here carry over into the new
			// state.
			stateBuilder.setState(state);
		}
		stateBuilder.currentItem = track;
		return stateBuilder.buildState(playbackState, extras, bufferedPercent, hasError);
	}

	public PlaybackStateCompat getState()
	{
		return state;
	}
}
