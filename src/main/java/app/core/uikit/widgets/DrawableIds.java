/*
 * Gives the widgets constants for the track status icons (unseen, downloaded, unheard, partially
 * heard) and the lyrics icon, each copied from the app R.
 */
package app.core.uikit.widgets;

import com.garlemex.deezer360.R;

/**
 * The widgets' drawable ids, as the app's R gives them.
 */
public final class DrawableIds {
    public static final int track_unseen_drawable = R.drawable.track_unseen_drawable;
    public static final int ic_lyrics_24 = R.drawable.ic_lyrics_24;
    public static final int track_downloaded_drawable = R.drawable.track_downloaded_drawable;
    public static final int ic_status_unheard = R.drawable.ic_status_unheard;
    public static final int ic_status_partially_heard = R.drawable.ic_status_partially_heard;
}
