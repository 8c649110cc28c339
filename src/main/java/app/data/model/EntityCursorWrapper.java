/*
 * Presents a Cursor as a CursorList of tracks and answers every AlbumData getter for the current
 * row through the inherited factory field, an EntityCursor. Nine getters read their column
 * directly from factory.cursor with the factory's column index. The rest call the factory's getter
 * of the same name. Both routes use the same indices as the EntityCursor getters, so either route
 * returns the value the factory's own getter would. Results depend on the row the factory's cursor
 * is positioned on.
 */
package app.data.model;

import android.database.Cursor;

import java.util.Date;

import static app.util.AppHelpers.getLongValueOrNull;
import static app.util.AppHelpers.getStringOrNull;

public class EntityCursorWrapper<T extends Track, CREATOR extends EntityCursor<T>> extends CursorList<T, CREATOR>  implements EntityCursorSource<T> {

    /**
     * Hands the cursor and creator to CursorList and adds no state of its own.
     */
    public EntityCursorWrapper(Cursor cursor, CREATOR creator) {
        super(cursor, creator);

    }

    @Override
    public Long getFans() {
        // Uses positionColumn, the rightsStreamAds index, the same column EntityCursor.getFans
        // reads.
        return getLongValueOrNull(factory.cursor,factory.positionColumn);
    }

    @Override
    public Long getFreemiumAvailabilityDate() {
        return getLongValueOrNull(factory.cursor, factory.sizeColumn);
    }

    @Override
    public Long getReleaseDate() {
        // Uses weightColumn, which holds the rightsDownloadAlc index, exactly as
        // EntityCursor.getReleaseDate does.
        return getLongValueOrNull(factory.cursor,factory.weightColumn );
    }

    @Override
    public String getRecordType() {
        // Uses the base playlistIdColumn, which holds the rightsStatus index, not the playlist id
        // index PlaylistTrackCursor keeps in playlistIdColumn2.
        return getStringOrNull(factory.cursor,factory.playlistIdColumn);
    }

    @Override
    public String getTracklist() {
        return getStringOrNull(factory.cursor,factory.trackIdColumn);
    }

    @Override
    public String getId() {
        return getStringOrNull(factory.cursor,factory.idColumn);
    }

    @Override
    public String getMd5Image() {
        return getStringOrNull(factory.cursor ,factory.ownerColumn);
    }

    @Override
    public Long getStartDate() {
        // likesColumn is the rightsDateStartPremium index and viewsColumn the rightsDateStart
        // index, the same pairing EntityCursor uses.
        return getLongValueOrNull(factory.cursor,factory.likesColumn);
    }

    @Override
    public Long getEndDate() {
        return getLongValueOrNull(factory.cursor, factory.viewsColumn);
    }

    /**
     * From here on every getter forwards to the factory, so a change to the column choice belongs
     * in EntityCursor alone.
     */
    @Override
    public Long getAddedTime() {
        return factory.getAddedTime();
    }

    @Override
    public Integer getAlbumType() {
        return factory.getAlbumType();
    }

    @Override
    public String getArtistId() {
        return factory.getArtistId();
    }

    @Override
    public String getArtistMd5Image() {
        return factory.getArtistMd5Image();
    }

    @Override
    public String getArtistName() {
        return factory.getArtistName();
    }

    @Override
    public String getArtistNameFull() {
        return factory.getArtistNameFull();
    }

    @Override
    public Integer getArtistRoleId() {
        return factory.getArtistRoleId();
    }

    @Override
    public String getContributors() {
        return factory.getContributors();
    }

    @Override
    public String getCover() {
        return factory.getCover();
    }

    @Override
    public Long getCreatedTime() {
        return factory.getCreatedTime();
    }

    @Override
    public Date getDate() {
        return factory.getDate();
    }

    @Override
    public Long getDurationSec() {
        return factory.getDurationSec();
    }

    @Override
    public Integer getExplicitCoverStatus() {
        return factory.getExplicitCoverStatus();
    }

    @Override
    public Integer getExplicitLyricsStatus() {
        return factory.getExplicitLyricsStatus();
    }

    @Override
    public Boolean getFavourite() {
        return factory.getFavourite();
    }

    @Override
    public String getLabel() {
        return factory.getLabel();
    }

    @Override
    public String getLink() {
        return factory.getLink();
    }

    @Override
    public Integer getNbTracks() {
        return factory.getNbTracks();
    }

    @Override
    public Long getPopularity() {
        return factory.getPopularity();
    }

    @Override
    public Long getPremiumAvailabilityDate() {
        return factory.getPremiumAvailabilityDate();
    }

    @Override
    public String getPreviewMd5() {
        return factory.getPreviewMd5();
    }

    @Override
    public Integer getRank() {
        return factory.getRank();
    }

    @Override
    public Long getRating() {
        return factory.getRating();
    }

    @Override
    public Long getReleaseTime() {
        return factory.getReleaseTime();
    }

    @Override
    public String getShare() {
        return factory.getShare();
    }

    @Override
    public Long getTimestamp() {
        return factory.getTimestamp();
    }

    @Override
    public String getTitle() {
        return factory.getTitle();
    }

    @Override
    public String getType() {
        return factory.getType();
    }

    @Override
    public String getUpc() {
        return factory.getUpc();
    }

    @Override
    public Long getUpdatedTime() {
        return factory.getUpdatedTime();
    }

    @Override
    public String getVersion() {
        return factory.getVersion();
    }

    /**
     * Through the factory, this reads the favourite column with false as the default.
     */
    @Override
    public boolean isAvailable() {
        return factory.isAvailable();
    }

    /**
     * Through the factory, this reads the banned column with false as the default.
     */
    @Override
    public boolean isFlagged() {
        return factory.isFlagged();
    }
}
