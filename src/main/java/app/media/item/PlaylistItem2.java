/*
 * A playlist list item that stores the count, name, subtitle, dates and flag in its own final
 * fields for the Sortable getters, after passing the raw arguments and an empty string to
 * PlaylistItem.
 */
package app.media.item;

import app.content.model.Sortable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class PlaylistItem2 extends PlaylistItem implements Sortable {
    public final Integer trackCount;
    public final boolean explicit;
    public final String name2;
    public final String subtitle2;
    public final Date addedDate;
    public final Date lastUpdateDate;

    @Override
    public Integer getCount() {
        // Can return null, since nbTracks is not checked.
        return trackCount;
    }

    @Override
    public Date getUpdateDate() {
        return addedDate;
    }

    @Override
    public String getSortTitle() {
        return subtitle2;
    }

    @Override
    public Date getAddedDate() {
        return lastUpdateDate;
    }

    @Override
    public String getSortSubtitle() {
        return name2;
    }

    @Override
    public boolean isPlayable() {
        return explicit;
    }

    /**
     * contentId, name, lastUpdateDate and addedDate must be non-null. title, nbTracks and subtitle
     * are not checked, and duration only reaches the superclass.
     */
    public PlaylistItem2(String contentId, String title, Integer nbTracks, String name, int duration, String subtitle, Date lastUpdateDate, Date addedDate, boolean explicit)
    {
        super(contentId, title, nbTracks, name, duration, subtitle, explicit, "");

        if (contentId == null)
        {
            Intrinsics.throwJavaNpe("contentId");
            throw null;
        }
        if (name == null)
        {
            Intrinsics.throwJavaNpe("name");
            throw null;
        }
        if (lastUpdateDate == null)
        {
            Intrinsics.throwJavaNpe("lastUpdateDate");
            throw null;
        }
        if (addedDate == null)
        {
            Intrinsics.throwJavaNpe("addedDate");
            throw null;
        }

        // inner set
        this.trackCount = nbTracks;
        this.explicit = explicit;
        this.name2 = name;
        // A null subtitle becomes an empty string here, but the superclass was already given the
        // original value, so the two can differ: null there, "" here.
        this.subtitle2 = subtitle != null ? subtitle : "";
        this.addedDate = addedDate;
        this.lastUpdateDate = lastUpdateDate;
    }
}
