/*
 * Holds one track's catalogue, file-size, rights and flag data in public mutable fields and serves
 * them through the Searchable getters, many of which read a field under a different name. equals
 * and hashCode cover every field in declaration order, including the stored rightsHash, which in
 * this class only setRightsHash writes. computeRightsHash derives such a value from the eight
 * rights fields, and computeHash does the same for an AlbumData's getters. withFavourite and
 * setFavourite write favourite in place, which isAvailable then reads.
 */
package app.data.model;

import app.util.AppHelpers;

import java.util.Date;

/**
 * Track entity
 */
public class Track implements Searchable {

    /**
     * Every field is public and has no validation; boxed types let each value be absent, and
     * equals and hashCode treat null as a value of its own, where two nulls match.
     */
    public String id;
    public String title;
    public String titleShort;
    public String link;
    public String share;
    /**
     * duration is read by getTimestamp, while getDurationSec reads filesizeMp4Ra1.
     */
    public Long duration;
    public Integer rank;
    public Integer diskNumber;
    public Integer trackPosition;
    public Boolean explicitLyrics;
    public String preview;

    /**
     * From here on most fields are read by getters with unrelated names, such as filesizeMp4Ra2
     * through getPremiumAvailabilityDate; check the getters below before renaming or repurposing a
     * field.
     */
    public String isrc;
    public Long releaseDate;
    public Float bpm;
    public Float gain;
    public String md5Origin;
    public String md5Image;
    public Integer mediaVersion;
    public Long filesizeAac96;
    public Long filesize64;
    public Long filesize128;
    public Long filesize320;
    public Long filesizeFlac;
    public Long filesizeMisc;
    public Long filesizeMp4Ra1;
    public Long filesizeMp4Ra2;
    public Long filesizeMp4Ra3;
    public String lyricsId;
    public String artistId;
    public String artistName;
    public Boolean artistRadio;
    public String albumId;
    public String albumTitle;
    public Long rightsStreamAds;
    public Long rightsStreamSub;
    public Long rightsDownloadAlc;
    public Long rightsDateStart;
    public Long rightsDateStartPremium;
    public String rightsStatus;
    public String rightsSmod;
    public String rightsSpremium;
    public Boolean unseen;
    public String version;
    public String fallbackId;
    /**
     * Primitive int, so an unset track holds 0; it is compared and hashed like the other fields
     * but is only refreshed when setRightsHash is called, not when the rights fields change.
     */
    public int rightsHash;
    /**
     * Written by setFavourite and withFavourite, read by isAvailable; getFavourite reads unseen
     * instead.
     */
    public Boolean favourite;
    public Integer explicitLyricsStatus;
    public Integer explicitCoverStatus;
    /**
     * Read by isFlagged besides equals, hashCode and toString.
     */
    public Boolean banned;
    public String trackToken;
    /**
     * getDate hands out this Date object itself, so mutating the returned value changes this track
     * and its hashCode.
     */
    public Date trackTokenExpirationDate;
    public String authors;
    public String composers;
    public String artists;

    /**
     * Leaves every reference field null and rightsHash 0; callers populate the public fields
     * afterwards.
     */
    public Track() {

    }

    /**
     * These Searchable getters return the fields directly, with no copy, conversion or default, so
     * a null field yields null.
     */
    @Override
    public Long getPremiumAvailabilityDate() {
        return filesizeMp4Ra2;
    }

    /**
     * getFreemiumAvailabilityDate, getFans and getReleaseDate read rightsStreamSub,
     * rightsStreamAds and rightsDownloadAlc, three inputs of computeRightsHash.
     */
    @Override
    public Long getFreemiumAvailabilityDate() {
        return rightsStreamSub;
    }

    /**
     * Reads diskNumber; the rank field is exposed through getExplicitLyricsStatus instead.
     */
    @Override
    public Integer getRank() {
        return diskNumber;
    }

    /**
     * Reads filesizeMp4Ra1; the duration field goes out through getTimestamp.
     */
    @Override
    public Long getDurationSec() {
        return filesizeMp4Ra1;
    }

    @Override
    public Long getFans() {
        return rightsStreamAds;
    }

    @Override
    public Long getReleaseDate() {
        return rightsDownloadAlc;
    }

    /**
     * Reads filesize320; the other file-size fields feed getUpdatedTime (filesize64),
     * getReleaseTime (filesize128), getAddedTime (filesizeFlac), getPopularity (filesizeMisc) and
     * getCreatedTime (filesizeMp4Ra3).
     */
    @Override
    public Long getRating() {
        return filesize320;
    }

    /**
     * getRecordType and getTracklist read rightsStatus and rightsSmod, two of the fields
     * computeRightsHash mixes, so a rights change alters them and the rights hash together.
     */
    @Override
    public String getRecordType() {
        return rightsStatus;
    }

    @Override
    public String getTracklist() {
        return rightsSmod;
    }

    /**
     * Reads unseen, not favourite, so setFavourite and withFavourite leave this value unchanged;
     * isAvailable is the accessor that follows them.
     */
    @Override
    public Boolean getFavourite() {
        return unseen;
    }

    @Override
    public Long getCreatedTime() {
        return filesizeMp4Ra3;
    }

    @Override
    public Long getUpdatedTime() {
        return filesize64;
    }

    @Override
    public Long getAddedTime() {
        return filesizeFlac;
    }

    @Override
    public Long getPopularity() {
        return filesizeMisc;
    }

    /**
     * Reads explicitLyricsStatus, whose namesake getter getExplicitLyricsStatus reads rank.
     */
    @Override
    public Integer getNbTracks() {
        return explicitLyricsStatus;
    }

    /**
     * Reads artists; authors goes out through getContributors and composers through getArtistName.
     */
    @Override
    public String getUpc() {
        return artists;
    }

    /**
     * Reads lyricsId; the share field has no getter here and appears only in equals, hashCode and
     * toString.
     */
    @Override
    public String getShare() {
        return lyricsId;
    }

    @Override
    public String getCover() {
        return albumId;
    }

    /**
     * Reads mediaVersion; the explicitCoverStatus field is served by getAlbumType.
     */
    @Override
    public Integer getExplicitCoverStatus() {
        return mediaVersion;
    }

    @Override
    public String getLabel() {
        return artistName;
    }

    /**
     * Reads composers, while getLabel reads artistName.
     */
    @Override
    public String getArtistName() {
        return composers;
    }

    @Override
    public Date getDate() {
        return trackTokenExpirationDate;
    }

    /**
     * Returns the trackToken string; its expiry travels separately through getDate.
     */
    @Override
    public String getType() {
        return trackToken;
    }

    @Override
    public Integer getAlbumType() {
        return explicitCoverStatus;
    }

    @Override
    public String getContributors() {
        return authors;
    }

    @Override
    public String getArtistMd5Image() {
        return fallbackId;
    }

    /**
     * Plain accessor whose name matches its field, unlike most getters here.
     */
    public Long getFilesizeAac96() {
        return filesizeAac96;
    }

    /**
     * Reduces the nullable favourite to a primitive boolean through AppHelpers.isTrue, so this is
     * the reader that reflects setFavourite and withFavourite.
     */
    @Override
    public boolean isAvailable() {
        return AppHelpers.isTrue(favourite);
    }

    /**
     * Reads albumTitle; albumId is served by getCover.
     */
    @Override
    public String getPreviewMd5() {
        return albumTitle;
    }

    /**
     * Reads rightsSpremium; the md5Image field is returned by getArtistId.
     */
    @Override
    public String getMd5Image() {
        return rightsSpremium;
    }

    @Override
    public Integer getArtistRoleId() {
        return trackPosition;
    }

    /**
     * Reads duration, the field's only reader besides equals, hashCode and toString.
     */
    @Override
    public Long getTimestamp() {
        return duration;
    }

    /**
     * Reduces the nullable banned flag to a primitive boolean through AppHelpers.isTrue.
     */
    @Override
    public boolean isFlagged() {
        return AppHelpers.isTrue(banned);
    }

    @Override
    public String getArtistId() {
        return md5Image;
    }

    /**
     * getStartDate reads rightsDateStartPremium while getEndDate reads rightsDateStart.
     */
    @Override
    public Long getStartDate() {
        return rightsDateStartPremium;
    }

    @Override
    public Long getEndDate() {
        return rightsDateStart;
    }

    /**
     * Reads md5Origin, whereas getArtistName reads composers.
     */
    @Override
    public String getArtistNameFull() {
        return md5Origin;
    }

    @Override
    public Integer getExplicitLyricsStatus() {
        return rank;
    }

    @Override
    public Long getReleaseTime() {
        return filesize128;
    }

    /**
     * Reads artistId; the link field has no getter here.
     */
    @Override
    public String getLink() {
        return artistId;
    }

    /**
     * getId, getTitle and getVersion read the fields of the same name.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getVersion() {
        return version;
    }

    /**
     * Two tracks are equal when they are the same class and every field matches, checked in a
     * fixed order that returns false at the first difference; because getClass is used, a subclass
     * instance never equals a plain Track.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Track track = (Track) o;

        // The int rightsHash is compared before any object field; since it is a stored value, two
        // tracks with the same rights fields but different setRightsHash calls are unequal.
        if (rightsHash != track.rightsHash) {
            return false;
        }
        if (favourite != track.favourite) {
            return false;
        }
        // Each reference field follows this pattern: when this field is null the other must be
        // null too, otherwise the value's own equals decides; for example, id null against id "42"
        // fails here.
        if (id != null ? !id.equals(track.id) : track.id != null) {
            return false;
        }
        if (title != null ? !title.equals(track.title) : track.title != null) {
            return false;
        }
        if (titleShort != null ? !titleShort.equals(track.titleShort) : track.titleShort != null) {
            return false;
        }
        if (link != null ? !link.equals(track.link) : track.link != null) {
            return false;
        }
        if (share != null ? !share.equals(track.share) : track.share != null) {
            return false;
        }
        if (duration != null ? !duration.equals(track.duration) : track.duration != null) {
            return false;
        }
        if (rank != null ? !rank.equals(track.rank) : track.rank != null) {
            return false;
        }
        if (diskNumber != null ? !diskNumber.equals(track.diskNumber) : track.diskNumber != null) {
            return false;
        }
        if (trackPosition != null ? !trackPosition.equals(track.trackPosition) : track.trackPosition != null) {
            return false;
        }
        if (explicitLyrics != null ? !explicitLyrics.equals(track.explicitLyrics) : track.explicitLyrics != null) {
            return false;
        }
        if (preview != null ? !preview.equals(track.preview) : track.preview != null) {
            return false;
        }
        if (isrc != null ? !isrc.equals(track.isrc) : track.isrc != null) {
            return false;
        }
        if (releaseDate != null ? !releaseDate.equals(track.releaseDate) : track.releaseDate != null) {
            return false;
        }
        if (bpm != null ? !bpm.equals(track.bpm) : track.bpm != null) {
            return false;
        }
        if (gain != null ? !gain.equals(track.gain) : track.gain != null) {
            return false;
        }
        if (md5Origin != null ? !md5Origin.equals(track.md5Origin) : track.md5Origin != null) {
            return false;
        }
        if (md5Image != null ? !md5Image.equals(track.md5Image) : track.md5Image != null) {
            return false;
        }
        if (mediaVersion != null ? !mediaVersion.equals(track.mediaVersion) : track.mediaVersion != null) {
            return false;
        }
        if (filesizeAac96 != null ? !filesizeAac96.equals(track.filesizeAac96) : track.filesizeAac96 != null) {
            return false;
        }
        if (filesize64 != null ? !filesize64.equals(track.filesize64) : track.filesize64 != null) {
            return false;
        }
        if (filesize128 != null ? !filesize128.equals(track.filesize128) : track.filesize128 != null) {
            return false;
        }
        if (filesize320 != null ? !filesize320.equals(track.filesize320) : track.filesize320 != null) {
            return false;
        }
        if (filesizeFlac != null ? !filesizeFlac.equals(track.filesizeFlac) : track.filesizeFlac != null) {
            return false;
        }
        if (filesizeMisc != null ? !filesizeMisc.equals(track.filesizeMisc) : track.filesizeMisc != null) {
            return false;
        }
        if (filesizeMp4Ra1 != null ? !filesizeMp4Ra1.equals(track.filesizeMp4Ra1) : track.filesizeMp4Ra1 != null) {
            return false;
        }
        if (filesizeMp4Ra2 != null ? !filesizeMp4Ra2.equals(track.filesizeMp4Ra2) : track.filesizeMp4Ra2 != null) {
            return false;
        }
        if (filesizeMp4Ra3 != null ? !filesizeMp4Ra3.equals(track.filesizeMp4Ra3) : track.filesizeMp4Ra3 != null) {
            return false;
        }
        if (lyricsId != null ? !lyricsId.equals(track.lyricsId) : track.lyricsId != null) {
            return false;
        }
        if (artistId != null ? !artistId.equals(track.artistId) : track.artistId != null) {
            return false;
        }
        if (artistName != null ? !artistName.equals(track.artistName) : track.artistName != null) {
            return false;
        }
        if (artistRadio != null ? !artistRadio.equals(track.artistRadio) : track.artistRadio != null) {
            return false;
        }
        if (albumId != null ? !albumId.equals(track.albumId) : track.albumId != null) {
            return false;
        }
        if (albumTitle != null ? !albumTitle.equals(track.albumTitle) : track.albumTitle != null) {
            return false;
        }
        if (rightsStreamAds != null ? !rightsStreamAds.equals(track.rightsStreamAds) : track.rightsStreamAds != null) {
            return false;
        }
        if (rightsStreamSub != null ? !rightsStreamSub.equals(track.rightsStreamSub) : track.rightsStreamSub != null) {
            return false;
        }
        if (rightsDownloadAlc != null ? !rightsDownloadAlc.equals(track.rightsDownloadAlc) : track.rightsDownloadAlc != null) {
            return false;
        }
        if (rightsDateStart != null ? !rightsDateStart.equals(track.rightsDateStart) : track.rightsDateStart != null) {
            return false;
        }
        if (rightsDateStartPremium != null ? !rightsDateStartPremium.equals(track.rightsDateStartPremium) : track.rightsDateStartPremium != null) {
            return false;
        }
        if (rightsStatus != null ? !rightsStatus.equals(track.rightsStatus) : track.rightsStatus != null) {
            return false;
        }
        if (rightsSmod != null ? !rightsSmod.equals(track.rightsSmod) : track.rightsSmod != null) {
            return false;
        }
        if (rightsSpremium != null ? !rightsSpremium.equals(track.rightsSpremium) : track.rightsSpremium != null) {
            return false;
        }
        if (unseen != null ? !unseen.equals(track.unseen) : track.unseen != null) {
            return false;
        }
        if (fallbackId != null ? !fallbackId.equals(track.fallbackId) : track.fallbackId != null) {
            return false;
        }
        if (explicitLyricsStatus != null ? !explicitLyricsStatus.equals(track.explicitLyricsStatus) : track.explicitLyricsStatus != null) {
            return false;
        }
        if (explicitCoverStatus != null ? !explicitCoverStatus.equals(track.explicitCoverStatus) : track.explicitCoverStatus != null) {
            return false;
        }
        if (banned != null ? !banned.equals(track.banned) : track.banned != null) {
            return false;
        }
        if (trackToken != null ? !trackToken.equals(track.trackToken) : track.trackToken != null) {
            return false;
        }
        if (trackTokenExpirationDate != null ? !trackTokenExpirationDate.equals(track.trackTokenExpirationDate) : track.trackTokenExpirationDate != null) {
            return false;
        }
        if (authors != null ? !authors.equals(track.authors) : track.authors != null) {
            return false;
        }
        if (composers != null ? !composers.equals(track.composers) : track.composers != null) {
            return false;
        }
        if (artists != null ? !artists.equals(track.artists) : track.artists != null) {
            return false;
        }
        // version is compared last and its result is returned directly, so it decides equality
        // only after all other fields matched.
        return version != null ? version.equals(track.version) : track.version == null;

    }

    /**
     * Mixes all fields in declaration order with result = 31 * result + h, letting int overflow
     * wrap silently; it reads the same fields equals compares, so equal tracks hash alike.
     */
    @Override
    public int hashCode() {

        // A null field contributes 0, so an all-null track with rightsHash 0 hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (titleShort != null ? titleShort.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (share != null ? share.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (rank != null ? rank.hashCode() : 0);
        result = 31 * result + (diskNumber != null ? diskNumber.hashCode() : 0);
        result = 31 * result + (trackPosition != null ? trackPosition.hashCode() : 0);
        result = 31 * result + (explicitLyrics != null ? explicitLyrics.hashCode() : 0);
        result = 31 * result + (preview != null ? preview.hashCode() : 0);
        result = 31 * result + (isrc != null ? isrc.hashCode() : 0);
        result = 31 * result + (releaseDate != null ? releaseDate.hashCode() : 0);
        result = 31 * result + (bpm != null ? bpm.hashCode() : 0);
        result = 31 * result + (gain != null ? gain.hashCode() : 0);
        result = 31 * result + (md5Origin != null ? md5Origin.hashCode() : 0);
        result = 31 * result + (md5Image != null ? md5Image.hashCode() : 0);
        result = 31 * result + (mediaVersion != null ? mediaVersion.hashCode() : 0);
        result = 31 * result + (filesizeAac96 != null ? filesizeAac96.hashCode() : 0);
        result = 31 * result + (filesize64 != null ? filesize64.hashCode() : 0);
        result = 31 * result + (filesize128 != null ? filesize128.hashCode() : 0);
        result = 31 * result + (filesize320 != null ? filesize320.hashCode() : 0);
        result = 31 * result + (filesizeFlac != null ? filesizeFlac.hashCode() : 0);
        result = 31 * result + (filesizeMisc != null ? filesizeMisc.hashCode() : 0);
        result = 31 * result + (filesizeMp4Ra1 != null ? filesizeMp4Ra1.hashCode() : 0);
        result = 31 * result + (filesizeMp4Ra2 != null ? filesizeMp4Ra2.hashCode() : 0);
        result = 31 * result + (filesizeMp4Ra3 != null ? filesizeMp4Ra3.hashCode() : 0);
        result = 31 * result + (lyricsId != null ? lyricsId.hashCode() : 0);
        result = 31 * result + (artistId != null ? artistId.hashCode() : 0);
        result = 31 * result + (artistName != null ? artistName.hashCode() : 0);
        result = 31 * result + (artistRadio != null ? artistRadio.hashCode() : 0);
        result = 31 * result + (albumId != null ? albumId.hashCode() : 0);
        result = 31 * result + (albumTitle != null ? albumTitle.hashCode() : 0);
        result = 31 * result + (rightsStreamAds != null ? rightsStreamAds.hashCode() : 0);
        result = 31 * result + (rightsStreamSub != null ? rightsStreamSub.hashCode() : 0);
        result = 31 * result + (rightsDownloadAlc != null ? rightsDownloadAlc.hashCode() : 0);
        result = 31 * result + (rightsDateStart != null ? rightsDateStart.hashCode() : 0);
        result = 31 * result + (rightsDateStartPremium != null ? rightsDateStartPremium.hashCode() : 0);
        result = 31 * result + (rightsStatus != null ? rightsStatus.hashCode() : 0);
        result = 31 * result + (rightsSmod != null ? rightsSmod.hashCode() : 0);
        result = 31 * result + (rightsSpremium != null ? rightsSpremium.hashCode() : 0);
        result = 31 * result + (unseen != null ? unseen.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (fallbackId != null ? fallbackId.hashCode() : 0);
        result = 31 * result + rightsHash;
        result = 31 * result + (favourite != null ? favourite.hashCode() : 0);
        result = 31 * result + (explicitLyricsStatus != null ? explicitLyricsStatus.hashCode() : 0);
        result = 31 * result + (explicitCoverStatus != null ? explicitCoverStatus.hashCode() : 0);
        result = 31 * result + (banned != null ? banned.hashCode() : 0);
        result = 31 * result + (trackToken != null ? trackToken.hashCode() : 0);
        result = 31 * result + (trackTokenExpirationDate != null ? trackTokenExpirationDate.hashCode() : 0);
        result = 31 * result + (authors != null ? authors.hashCode() : 0);
        result = 31 * result + (composers != null ? composers.hashCode() : 0);
        result = 31 * result + (artists != null ? artists.hashCode() : 0);
        return result;
    }

    /**
     * Labels carry an m prefix and some differ from the field names, such as mISRC, mBPM and
     * mFilesizeMp4RA1, so search log output by these labels rather than by field name.
     */
    @Override
    public String toString() {
        return "Track{" +
                "mId='" + id + '\'' +
                ", mTitle='" + title + '\'' +
                ", mTitleShort='" + titleShort + '\'' +
                ", mLink='" + link + '\'' +
                ", mShare='" + share + '\'' +
                ", mDuration=" + duration +
                ", mRank=" + rank +
                ", mDiskNumber=" + diskNumber +
                ", mTrackPosition=" + trackPosition +
                ", mExplicitLyrics=" + explicitLyrics +
                ", mPreview='" + preview + '\'' +
                ", mISRC='" + isrc + '\'' +
                ", mReleaseDate=" + releaseDate +
                ", mBPM=" + bpm +
                ", mGain=" + gain +
                ", mMd5Origin='" + md5Origin + '\'' +
                ", mMd5Image='" + md5Image + '\'' +
                ", mMediaVersion=" + mediaVersion +
                ", mFilesizeAac96=" + filesizeAac96 +
                ", mFilesize64=" + filesize64 +
                ", mFilesize128=" + filesize128 +
                ", mFilesize320=" + filesize320 +
                ", mFilesizeFlac=" + filesizeFlac +
                ", mFilesizeMisc=" + filesizeMisc +
                ", mFilesizeMp4RA1=" + filesizeMp4Ra1 +
                ", mFilesizeMp4RA2=" + filesizeMp4Ra2 +
                ", mFilesizeMp4RA3=" + filesizeMp4Ra3 +
                ", mLyricsId='" + lyricsId + '\'' +
                ", mArtistId='" + artistId + '\'' +
                ", mArtistName='" + artistName + '\'' +
                ", mArtistRadio=" + artistRadio +
                ", mAlbumId='" + albumId + '\'' +
                ", mAlbumTitle='" + albumTitle + '\'' +
                ", mRightsStreamAds=" + rightsStreamAds +
                ", mRightsStreamSub=" + rightsStreamSub +
                ", mRightsDownloadAlc=" + rightsDownloadAlc +
                ", mRightsDateStart=" + rightsDateStart +
                ", mRightsDateStartPremium=" + rightsDateStartPremium +
                ", mRightsStatus='" + rightsStatus + '\'' +
                ", mRightsSMOD='" + rightsSmod + '\'' +
                ", mRightsSPremium='" + rightsSpremium + '\'' +
                ", mUnseen=" + unseen +
                ", mVersion='" + version + '\'' +
                ", mFallbackId='" + fallbackId + '\'' +
                ", mRightsHash=" + rightsHash +
                ", mFavourite=" + favourite +
                ", mExplicitLyricsStatus=" + explicitLyricsStatus +
                ", mExplicitCoverStatus=" + explicitCoverStatus +
                ", mBanned=" + banned +
                ", mTrackToken=" + trackToken +
                ", mTrackTokenExpirationDate=" + trackTokenExpirationDate +
                ", mAuthors=" + authors +
                ", mComposers=" + composers +
                ", mArtists=" + artists +
                '}';
    }

    /**
     * Sets favourite on this same instance and returns it rather than a copy, typed as Object so
     * callers must cast; a null favourite becomes a non-null Boolean afterwards.
     */
    @Override
    public Object withFavourite(boolean isFav) {
        setFavourite(isFav);
        return this;
    }

    /**
     * In this class only this setter writes rightsHash; nothing here calls computeRightsHash, so
     * callers must pass a fresh value after changing rights fields or equals and hashCode keep
     * using the old one.
     */
    public void setRightsHash(int rightsHash) {
        this.rightsHash = rightsHash;
    }

    /**
     * Hash of the track's rights fields, stored with the track so that a change of rights shows in the row.
     */
    public static int computeRightsHash(Track track) {
        // Folds the eight rights fields in a fixed order with result = 31 * result + h, null as 0.
        // Example: only rightsSmod = "a" (hashCode 97) gives 0 up to rightsStatus, 97 at
        // rightsSmod, then 31 * 97 + 0 = 3007. A null track throws NullPointerException on the
        // first read.
        int result = track.rightsStreamAds != null ? track.rightsStreamAds.hashCode() : 0;
        result = 31 * result + (track.rightsStreamSub != null ? track.rightsStreamSub.hashCode() : 0);
        result = 31 * result + (track.rightsDownloadAlc != null ? track.rightsDownloadAlc.hashCode() : 0);
        result = 31 * result + (track.rightsDateStart != null ? track.rightsDateStart.hashCode() : 0);
        result = 31 * result + (track.rightsDateStartPremium != null ? track.rightsDateStartPremium.hashCode() : 0);
        result = 31 * result + (track.rightsStatus != null ? track.rightsStatus.hashCode() : 0);
        result = 31 * result + (track.rightsSmod != null ? track.rightsSmod.hashCode() : 0);
        result = 31 * result + (track.rightsSpremium != null ? track.rightsSpremium.hashCode() : 0);
        return result;
    }

    /**
     * Combines nine AlbumData getter values, starting with getId, in the same 31-multiplier scheme
     * with null as 0; the order matters, so reordering lines changes the result. Each getter is
     * called twice when non-null, once for the check and once for hashCode.
     */
    public static int computeHash(AlbumData album) {
        int result = album.getId() != null ? album.getId().hashCode() : 0;
        result = 31 * result + (album.getFans() != null ? album.getFans().hashCode() : 0);
        result = 31 * result + (album.getFreemiumAvailabilityDate() != null ? album.getFreemiumAvailabilityDate().hashCode() : 0);
        result = 31 * result + (album.getReleaseDate() != null ? album.getReleaseDate().hashCode() : 0);
        result = 31 * result + (album.getEndDate() != null ? album.getEndDate().hashCode() : 0);
        result = 31 * result + (album.getStartDate() != null ? album.getStartDate().hashCode() : 0);
        result = 31 * result + (album.getRecordType() != null ? album.getRecordType().hashCode() : 0);
        result = 31 * result + (album.getTracklist() != null ? album.getTracklist().hashCode() : 0);
        result = 31 * result + (album.getMd5Image() != null ? album.getMd5Image().hashCode() : 0);
        return result;
    }

    /**
     * The boolean is autoboxed into the Boolean field, so favourite is non-null after this call;
     * getFavourite still reads unseen.
     */
    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
