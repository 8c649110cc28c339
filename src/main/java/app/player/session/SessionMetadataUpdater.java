/*
 * Publishes the current track's metadata and artwork to a MediaSessionCompat. applyMetadata runs
 * in two passes through ArtworkLoadCallback. Without a bitmap it starts an image load and returns.
 * The loaded bitmap then comes back into applyMetadata and is published. currentTrack filters out
 * results for tracks no longer current. When customMetadata is set, the custom text and cover
 * fields replace the track's own. After publishing, the finished image request is cleared on the
 * handler.
 */
package app.player.session;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import app.image.loader.GlideLoader;
import app.image.loader.Loader2;
import app.jukebox.DimenRes;
import app.jukebox.DrawableRes;
import app.jukebox.PlaybackFlags;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TrackData;
import app.queue.model.QueueTrackEntity;
import app.util.AppHelpers;

import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

import java.lang.ref.WeakReference;

public class SessionMetadataUpdater
{
	public static final String                       TAG            = "d";
	/**
	 * Decoded once and passed as the placeholder to every artwork load.
	 */
	public final        Bitmap                       placeholderBitmap;
	public final        int                          artworkSize;
	/**
	 * A weak reference, so this updater does not keep the flags object alive.
	 */
	public final        WeakReference<PlaybackFlags> controllerRef;
	public final        MediaSessionCompat           mediaSession;
	public final        Handler                      handler;
	public final        Loader2                      imageLoader;
	public final        Loader2.Callback             artworkCallback;
	public              String                       subtitle       = "";
	public              String                       coverUrl       = "";
	public              String                       customTitle    = "";
	public              String                       customAlbum    = "";
	public              String                       customArtist   = "";
	/**
	 * applyMetadata ignores any track not equal to this one, so it must be set to the playing
	 * track before updates.
	 */
	public              ExtendedTrackData            currentTrack   = new QueueTrackEntity();
	public boolean hideIcon;
	public boolean artDisabled;
	public long    duration;
	public boolean customMetadata;

	public SessionMetadataUpdater(Context context, Loader2 imageLoader, MediaSessionCompat mediaSession, Handler handler, PlaybackFlags flags)
	{
		artworkCallback = new ArtworkLoadCallback(this);
		this.imageLoader = imageLoader;
		this.mediaSession = mediaSession;
		this.handler = handler;
		placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.image_error_content_dark_straight_edges_raster);
		artworkSize = getArtworkSize(context);
		controllerRef = new WeakReference<>(flags);
	}

	public static void clearArtwork(SessionMetadataUpdater updater, Target target)
	{
		updater.handler.post(new ClearRequestTask(updater, target));
	}

	public static void updateMetadata(SessionMetadataUpdater updater, TrackData trackData, Target target, Bitmap bitmap, Bitmap placeholder)
	{
		updater.applyMetadata(trackData, target, bitmap, placeholder);
	}


	public final void applyMetadata(final TrackData track, Target<Bitmap> target, Bitmap artwork, Bitmap iconPlaceholder)
	{
		// Drops late image callbacks for a track that has since changed.
		if (!track.equals(currentTrack))
		{
			// This request is obsolete
			return;
		}

		if (!artDisabled)
		{
			// When no new bitmap is passed, the session's current ART bitmap is reused, so a
			// text-only update keeps the existing image.
			if (artwork == null)
			{
				MediaMetadataCompat mediaMetadata = AppHelpers.getMediaMetadata(mediaSession);
				artwork = mediaMetadata != null ? mediaMetadata.getBitmap("android.media.metadata.ART") : null;
			}
			if (iconPlaceholder == null)
			{
				MediaMetadataCompat mediaMetadata = AppHelpers.getMediaMetadata(mediaSession);
				// Sponsored tracks never reuse the previous icon.
				if (mediaMetadata != null && (!track.isSponsored()))
				{
					iconPlaceholder = mediaMetadata.getDescription().getIconBitmap();
				}
				else
				{
					iconPlaceholder = null;
				}
			}
		}

		// Metadata is not set on this pass. With customMetadata and an empty coverUrl, nothing is
		// loaded and nothing is published.
		if (artwork == null)
		{
			if (customMetadata)
			{
				if (!TextUtils.isEmpty(coverUrl))
				{
					QueueTrackEntity trackCoverArt = new QueueTrackEntity(track);
					// A copy carrying the custom cover URL, so the loader fetches that cover
					// instead of the track's own.
					trackCoverArt.url = coverUrl;
					trackCoverArt.artworkUrl = "track_cover_url";
					((GlideLoader) imageLoader).load(trackCoverArt, artworkCallback, placeholderBitmap, artworkSize, artworkSize);
				}
			}
			else
			{
				((GlideLoader) imageLoader).load(track, artworkCallback, placeholderBitmap, artworkSize, artworkSize);
			}
			return;
		}

		PlaybackFlags controller = controllerRef.get();
		// If the flags object is still alive and ready, the update stops here.
		if (controller != null && controller.ready)
		{
			return;
		}

		try
		{
			// A failure here is only logged; the metadata update still goes ahead.
			mediaSession.setActive(true);
		}
		catch (Exception e)
		{
			Crashlytics.logException(new Exception("MediaSessionCompat - setActive(true) not supported", e));
		}

		MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder()
			.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
			.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, track.getId())
			.putString("D33Z3RACID", track.getAlbumId())
			.putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.getTitle())
			.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.getArtistName())
			.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, track.getAlbumTitle())
			.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle);

		// hideIcon leaves out all three bitmaps but still publishes the text fields.
		if (!hideIcon)
		{
			// The icon falls back to the artwork when no separate icon bitmap exists.
			metadata
				.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, iconPlaceholder != null ? iconPlaceholder : artwork)
				.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, artwork)
				.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artwork);
		}

		if (customMetadata)
		{
			// Later puts overwrite the same keys set above, so the custom values win. The custom
			// key holds coverUrl instead of the album id.
			metadata.putString("D33Z3RACID", coverUrl)
				.putString(MediaMetadataCompat.METADATA_KEY_TITLE, customTitle)
				.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, customArtist)
				.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, customAlbum);
		}

		try
		{
			mediaSession.setMetadata(metadata.build());
		}
		catch (Exception e)
		{
			// ignored
		}
		finally
		{
			if (target != null)
			{
				// Runs in finally, so the image request is cleared even if setMetadata threw.
				handler.post(new ClearRequestTask(this, target));
			}
		}
	}

	/**
	 * Falls back to 100 pixels if the dimension resource is missing, after logging the exception.
	 */
	public static int getArtworkSize(Context context)
	{
		int artworkSize;
		try
		{
			artworkSize = context.getResources().getDimensionPixelSize(DimenRes.notif_extended_side);
		}
		catch (Resources.NotFoundException nfe)
		{
			Crashlytics.logException(nfe);
			artworkSize = 100;
		}
		return artworkSize;
	}
}
