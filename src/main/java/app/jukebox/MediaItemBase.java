package app.jukebox;

import android.os.Parcelable;

/**
 * Parcelable base for media items. Subclasses supply the id, playability, explicitness and
 * duration.
 */
public abstract class MediaItemBase implements Parcelable {

    public abstract String getId();

    /**
     * Returns true if the item is playable
     * @return true if playable
     */
    public abstract boolean isPlayable();

    /**
     * Returns true if the item is explicit
     * @return true if explicit
     */
    public abstract boolean isExplicit();

    /**
     * Returns duration
     * @return duration
     */
    public abstract int getDuration();

    public abstract boolean shouldSaveBookmark();

    public abstract int getIndex();

    public abstract boolean getOptions();

    public abstract String getOrigin();
}
