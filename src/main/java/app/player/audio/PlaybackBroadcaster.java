/*
 * Broadcasts the current track's details with "playing" and "preparing" flags derived from a
 * numeric playback state. A broadcast goes out only when those flags differ from the last ones
 * sent, kept in wasPlaying and wasPreparing, or when the caller passes statusChanged.
 */
package app.player.audio;

import android.content.Context;
import android.content.Intent;

import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TrackInfo;
import app.queue.model.QueueTrackEntity;

public class PlaybackBroadcaster
{
	public final Context context;
	public       boolean wasPlaying;
	public       boolean wasPreparing;

	public PlaybackBroadcaster(Context context)
	{
		this.context = context;
	}

	public final void broadcastState(String action, ExtendedTrackData track, int state, boolean statusChanged)
	{
		boolean playing;
		boolean preparing;
		// States 2 and 3 mean preparing, 5 and 6 mean playing, and 7 and 10 mean neither. Any
		// other state is broadcast as neither only when statusChanged is true. For example, state
		// 3 then 5 sends twice, while 5 then 6 sends only once.
		if (state == 2 || state == 3)
		{
			playing = false;
			preparing = true;
		}
		else if (state == 5 || state == 6)
		{
			playing = true;
			preparing = false;
		}
		else if (state == 7 || state == 10 || statusChanged)
		{
			playing = false;
			preparing = false;
		}
		else
		{
			// Other states are not broadcast
			return;
		}

		boolean noChange = playing == wasPlaying && preparing == wasPreparing && !statusChanged;

		if (noChange) return;
		wasPlaying = playing;
		wasPreparing = preparing;
		Intent intent = new Intent(action);
		intent.putExtra("id", track.getId());
		intent.putExtra("track", track.getTitle());
		intent.putExtra("albumId", track.getAlbumId());
		intent.putExtra("album", track.getAlbumTitle());
		intent.putExtra("artist", track.getArtistName());
		intent.putExtra("duration", track.getDuration());
		intent.putExtra("isSoundAd", track.isSponsored());
		intent.putExtra("playing", wasPlaying);
		intent.putExtra("preparing", wasPreparing);
		intent.putExtra("app", context.getPackageName());
		// The track is cast to QueueTrackEntity, so other track types throw. Container extras are
		// added only when track info exists.
		TrackInfo trackInfo = ((QueueTrackEntity) track).getTrackInfo();
		if (trackInfo != null)
		{
			intent.putExtra("currentContainerId", trackInfo.getContentId());
			intent.putExtra("currentContainerType", trackInfo.getContainerType().toString());
		}

		context.sendBroadcast(intent);
	}
}
