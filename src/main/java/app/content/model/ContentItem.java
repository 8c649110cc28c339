/*
 * Abstract Parcelable base for mapped content: id, title, subtitle, description, an optional
 * Integer count, a ContentType and a playable flag.
 */
package app.content.model;

import android.os.Parcelable;

public abstract class ContentItem implements Parcelable {
    public abstract Integer getCount();

    public abstract String getDescription();

    public abstract String getId();

    public abstract String getSubtitle();

    public abstract String getTitle();

    public abstract ContentType getType();

    public abstract boolean isPlayable();
}
