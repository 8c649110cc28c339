/*
 * Declares read access to one catalogue row's fields, so a model object and a cursor over the same
 * row can be used through one type. Boxed returns such as Integer and Long let an implementation
 * return null for a column with no value.
 */
package app.data.model;

import java.util.Date;

/**
 * The getters of a track row, served by the Track model and by the cursor that reads it.
 */
public interface AlbumData {
    Boolean getFavourite();
    Date getDate();
    Integer getAlbumType();
    Integer getArtistRoleId();
    Integer getExplicitCoverStatus();
    Integer getExplicitLyricsStatus();
    Integer getNbTracks();
    Integer getRank();
    Long getAddedTime();
    Long getCreatedTime();
    Long getDurationSec();
    Long getEndDate();
    Long getFans();
    Long getFreemiumAvailabilityDate();
    Long getPopularity();
    Long getPremiumAvailabilityDate();
    Long getRating();
    Long getReleaseDate();
    Long getReleaseTime();
    Long getStartDate();
    Long getTimestamp();
    Long getUpdatedTime();
    String getArtistId();
    String getArtistMd5Image();
    String getArtistName();
    String getArtistNameFull();
    String getContributors();
    String getCover();
    String getId();
    String getLabel();
    String getLink();
    String getMd5Image();
    String getPreviewMd5();
    String getRecordType();
    String getShare();
    String getTitle();
    String getTracklist();
    String getType();
    String getUpc();
    String getVersion();
    /**
     * These two return primitives, so an implementation has to pick a value for a missing column
     * rather than return null.
     */
    boolean isAvailable();
    boolean isFlagged();
}
