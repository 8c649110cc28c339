/*
 * Passes image loader results on to SessionMetadataUpdater. A loaded bitmap rebuilds the session
 * metadata for that entry, and a failure clears the target's request through the updater's
 * handler.
 */
package app.player.session;

import android.graphics.Bitmap;

import app.image.loader.Loader2;
import app.jukebox.track.TrackData;
import media.model.MediaEntry;

import com.bumptech.glide.request.target.Target;

public class ArtworkLoadCallback
	implements Loader2.Callback
{

	public final SessionMetadataUpdater notifier;

	public ArtworkLoadCallback(SessionMetadataUpdater notifier)
	{
		this.notifier = notifier;
	}

	@Override
	public void onBitmapLoaded(MediaEntry type, Target<Bitmap> target, Bitmap bitmap)
	{
		// A null bitmap is ignored. Otherwise the entry is cast to TrackData.
		if (bitmap != null)
		{
			SessionMetadataUpdater.updateMetadata(notifier, (TrackData) type, target, bitmap, null);
		}
	}

	@Override
	public void onBitmapFailed(MediaEntry type, Target<Bitmap> target, Exception exception)
	{
		if (target != null)
		{
			SessionMetadataUpdater.clearArtwork(notifier, target);
		}
	}

}
