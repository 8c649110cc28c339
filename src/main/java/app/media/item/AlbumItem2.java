/*
 * An album list item that keeps its own final copies of the count, album and artist names, dates
 * and flag, and exposes them through the Sortable getters alongside the values given to AlbumItem.
 */
package app.media.item;

import app.content.model.Sortable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AlbumItem2 extends AlbumItem implements Sortable {
    public final Integer trackCount;
    public final boolean explicit;
    public final String artistName2;
    public final String albumName2;
    public final Date addedDate;
    public final Date releaseDate;


    @Override
    public Integer getCount() {
        // Can return null, since nbTracks is never checked.
        return trackCount;
    }

    @Override
    public java.util.Date getUpdateDate() {
        return addedDate;
    }

    @Override
    public String getSortTitle() {
        // Sorting by title uses albumName as given, with no defaulting, because the constructor
        // rejects null.
        return albumName2;
    }

    @Override
    public java.util.Date getAddedDate() {
        return releaseDate;
    }

    @Override
    public String getSortSubtitle() {
        return artistName2;
    }

    @Override
    public boolean isPlayable() {
        return explicit;
    }


    /**
     * The super call must come first, so AlbumItem receives the arguments before the null checks
     * below run. contentId, albumName, artistName, releaseDate and addedDate must be non-null;
     * title and nbTracks are not checked.
     */
    public AlbumItem2(String contentId, String title, Integer nbTracks, String albumName, String artistName, java.util.Date releaseDate, Date addedDate, boolean explicit, boolean isFavourite)
    {
        super(contentId, title, nbTracks, albumName, artistName, explicit, isFavourite);

        if (contentId == null)
        {
            Intrinsics.throwJavaNpe("contentId");
            throw null;
        }
        if (albumName == null)
        {
            Intrinsics.throwJavaNpe("albumName");
            throw null;
        }
        if (artistName == null)
        {
            Intrinsics.throwJavaNpe("artistName");
            throw null;
        }
        if (releaseDate == null)
        {
            Intrinsics.throwJavaNpe("releaseDate");
            throw null;
        }
        if (addedDate == null) {
            Intrinsics.throwJavaNpe("addedDate");
            throw null;
        }

        // inner set
        this.trackCount = nbTracks;
        this.explicit = explicit;
        this.artistName2 = artistName;
        this.albumName2 = albumName;
        this.addedDate = addedDate;
        this.releaseDate = releaseDate;
    }
}
