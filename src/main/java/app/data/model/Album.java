/*
 * Holds one album's data as public, nullable boxed fields that other code reads and writes
 * directly; AlbumCursorWrapper.fill, for example, copies a database row into them. Equality and
 * hashing cover all thirty-five fields, so two albums match only when every field agrees,
 * favourite and rank included. The favourite flag is changed in place through setFavourite or
 * withFavourite, and both mutate this instance rather than making a copy. Boolean getters turn the
 * boxed flags into primitives through AppHelpers.isTrue.
 */
package app.data.model;

import app.util.AppHelpers;

public class Album implements FavouritableAlbum {
    /**
     * Returned by getId, but compared and hashed like every other field, so two albums with the
     * same id and different titles are not equal.
     */
    public String mId;
    public String mTitle;
    public String mUpc;
    public String mLink;
    public String mShare;
    public String mCover;
    public String mGenreId;
    public String mLabel;
    /**
     * Filled by AlbumCursorWrapper.fill from the track count column.
     */
    public Integer mNbTracks;
    /**
     * Filled by fill from the duration column, which has a different name from this field.
     */
    public Long mDurationSec;
    public Integer mFans;
    public Integer mRating;
    /**
     * Read back through getReleaseDate; it stays null until something assigns it.
     */
    public Long mReleaseDate;
    public String mRecordType;
    public Boolean mAvailable;
    public String mTracklist;
    /**
     * Still filled, compared, hashed and printed like the other fields despite the annotation.
     */
    @Deprecated
    public Boolean mExplicitLyrics;
    public String mType;
    public String mMd5Image;
    public String mPreviewMd5;
    public String mArtistId;
    public String mArtistName;
    public String mArtistMd5Image;
    public Integer mArtistRoleId;
    public String mContributors;
    public Integer mAlbumType;

    /**
     * fill reads this with an explicit false default; setFavourite and withFavourite overwrite it
     * in place.
     */
    public Boolean mFavourite;
    public Integer mRank;
    public Boolean mWindowed;
    /**
     * Both availability dates keep this field spelling in equals, hashCode and toString, while the
     * wrapper's column names are spelled differently.
     */
    public Long mPremiumAvailabityDate;
    public Long mFreemiumAvailabityDate;
    public Integer mExplicitLyricsStatus;
    public Integer mExplicitCoverStatus;
    /**
     * fill sets this through setArtistDummy's primitive parameter, so an album built by the
     * wrapper never holds null here.
     */
    public Boolean mArtistDummy;
    /**
     * Like mArtistDummy, fill sets this through a primitive setter, so it is non-null after a
     * fill.
     */
    public Boolean mHasFlagRA360;

    /**
     * Returns the boxed field unchanged, so callers must allow for null on an album whose date was
     * never set.
     */
    public Long getReleaseDate() {
        return mReleaseDate;
    }

    /**
     * Boxing the primitive leaves mFavourite non-null after this call. Because the hash includes
     * this field, an album must not be changed while it is a key in a hash-based set or map.
     */
    public void setFavourite(boolean favourite) {
        mFavourite = favourite;
    }

    /**
     * mFavourite starts null on a new Album, where plain unboxing would throw
     * NullPointerException; the conversion is left to AppHelpers.isTrue.
     */
    public boolean isFavourite() {
        return AppHelpers.isTrue(mFavourite);
    }

    /**
     * Called by AlbumCursorWrapper.fill; the primitive parameter guarantees a non-null value
     * afterwards.
     */
    public void setArtistDummy(boolean artistDummy) {
        mArtistDummy = artistDummy;
    }

    /**
     * Uses the same boxed-to-primitive conversion as isFavourite, applied to the RA360 flag.
     */
    public boolean isHasFlagRa360() {
        return AppHelpers.isTrue(mHasFlagRA360);
    }

    /**
     * Called by fill in the same way as setArtistDummy.
     */
    public void setHasFlagRa360(boolean hasFlagRA360) {
        mHasFlagRA360 = hasFlagRA360;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        Album album = (Album) object;

        if (mId != null ? !mId.equals(album.mId) : album.mId != null) return false;
        if (mTitle != null ? !mTitle.equals(album.mTitle) : album.mTitle != null) return false;
        if (mUpc != null ? !mUpc.equals(album.mUpc) : album.mUpc != null) return false;
        if (mLink != null ? !mLink.equals(album.mLink) : album.mLink != null) return false;
        if (mShare != null ? !mShare.equals(album.mShare) : album.mShare != null) return false;
        if (mCover != null ? !mCover.equals(album.mCover) : album.mCover != null) return false;
        if (mGenreId != null ? !mGenreId.equals(album.mGenreId) : album.mGenreId != null)
            return false;
        if (mLabel != null ? !mLabel.equals(album.mLabel) : album.mLabel != null) return false;
        if (mNbTracks != null ? !mNbTracks.equals(album.mNbTracks) : album.mNbTracks != null)
            return false;
        if (mDurationSec != null ? !mDurationSec.equals(album.mDurationSec) : album.mDurationSec != null)
            return false;
        if (mFans != null ? !mFans.equals(album.mFans) : album.mFans != null) return false;
        if (mRating != null ? !mRating.equals(album.mRating) : album.mRating != null) return false;
        if (mReleaseDate != null ? !mReleaseDate.equals(album.mReleaseDate) : album.mReleaseDate != null)
            return false;
        if (mRecordType != null ? !mRecordType.equals(album.mRecordType) : album.mRecordType != null)
            return false;
        if (mAvailable != null ? !mAvailable.equals(album.mAvailable) : album.mAvailable != null)
            return false;
        if (mTracklist != null ? !mTracklist.equals(album.mTracklist) : album.mTracklist != null)
            return false;
        if (mExplicitLyrics != null ? !mExplicitLyrics.equals(album.mExplicitLyrics) : album.mExplicitLyrics != null)
            return false;
        if (mType != null ? !mType.equals(album.mType) : album.mType != null) return false;
        if (mMd5Image != null ? !mMd5Image.equals(album.mMd5Image) : album.mMd5Image != null)
            return false;
        if (mPreviewMd5 != null ? !mPreviewMd5.equals(album.mPreviewMd5) : album.mPreviewMd5 != null)
            return false;
        if (mArtistId != null ? !mArtistId.equals(album.mArtistId) : album.mArtistId != null)
            return false;
        if (mArtistName != null ? !mArtistName.equals(album.mArtistName) : album.mArtistName != null)
            return false;
        if (mArtistMd5Image != null ? !mArtistMd5Image.equals(album.mArtistMd5Image) : album.mArtistMd5Image != null)
            return false;
        if (mArtistRoleId != null ? !mArtistRoleId.equals(album.mArtistRoleId) : album.mArtistRoleId != null)
            return false;
        if (mContributors != null ? !mContributors.equals(album.mContributors) : album.mContributors != null)
            return false;
        if (mAlbumType != null ? !mAlbumType.equals(album.mAlbumType) : album.mAlbumType != null)
            return false;
        if (mFavourite != null ? !mFavourite.equals(album.mFavourite) : album.mFavourite != null)
            return false;
        if (mWindowed != null ? !mWindowed.equals(album.mWindowed) : album.mWindowed != null)
            return false;
        if (mPremiumAvailabityDate != null ? !mPremiumAvailabityDate.equals(album.mPremiumAvailabityDate) : album.mPremiumAvailabityDate != null)
            return false;
        if (mFreemiumAvailabityDate != null ? !mFreemiumAvailabityDate.equals(album.mFreemiumAvailabityDate) : album.mFreemiumAvailabityDate != null)
            return false;
        if (mExplicitLyricsStatus != null ? !mExplicitLyricsStatus.equals(album.mExplicitLyricsStatus) : album.mExplicitLyricsStatus != null)
            return false;
        if (mExplicitCoverStatus != null ? !mExplicitCoverStatus.equals(album.mExplicitCoverStatus) : album.mExplicitCoverStatus != null)
            return false;
        if (mArtistDummy != null ? !mArtistDummy.equals(album.mArtistDummy) : album.mArtistDummy != null)
            return false;
        if (mHasFlagRA360 != null ? !mHasFlagRA360.equals(album.mHasFlagRA360) : album.mHasFlagRA360 != null)
            return false;
        // The rank check is folded into the return: the inner expression is true on a mismatch, so
        // negating it gives true only when the ranks match or both are null.
        return !(mRank != null ? !mRank.equals(album.mRank) : album.mRank != null);

    }

    @Override
    public Object getId() {
        return mId;
    }

    @Override
    public int hashCode() {
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mUpc != null ? mUpc.hashCode() : 0);
        result = 31 * result + (mLink != null ? mLink.hashCode() : 0);
        result = 31 * result + (mShare != null ? mShare.hashCode() : 0);
        result = 31 * result + (mCover != null ? mCover.hashCode() : 0);
        result = 31 * result + (mGenreId != null ? mGenreId.hashCode() : 0);
        result = 31 * result + (mLabel != null ? mLabel.hashCode() : 0);
        result = 31 * result + (mNbTracks != null ? mNbTracks.hashCode() : 0);
        result = 31 * result + (mDurationSec != null ? mDurationSec.hashCode() : 0);
        result = 31 * result + (mFans != null ? mFans.hashCode() : 0);
        result = 31 * result + (mRating != null ? mRating.hashCode() : 0);
        result = 31 * result + (mReleaseDate != null ? mReleaseDate.hashCode() : 0);
        result = 31 * result + (mRecordType != null ? mRecordType.hashCode() : 0);
        result = 31 * result + (mAvailable != null ? mAvailable.hashCode() : 0);
        result = 31 * result + (mTracklist != null ? mTracklist.hashCode() : 0);
        result = 31 * result + (mExplicitLyrics != null ? mExplicitLyrics.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mMd5Image != null ? mMd5Image.hashCode() : 0);
        result = 31 * result + (mPreviewMd5 != null ? mPreviewMd5.hashCode() : 0);
        result = 31 * result + (mArtistId != null ? mArtistId.hashCode() : 0);
        result = 31 * result + (mArtistName != null ? mArtistName.hashCode() : 0);
        result = 31 * result + (mArtistMd5Image != null ? mArtistMd5Image.hashCode() : 0);
        result = 31 * result + (mArtistRoleId != null ? mArtistRoleId.hashCode() : 0);
        result = 31 * result + (mContributors != null ? mContributors.hashCode() : 0);
        result = 31 * result + (mAlbumType != null ? mAlbumType.hashCode() : 0);
        result = 31 * result + (mFavourite != null ? mFavourite.hashCode() : 0);
        // mRank sits in a different position here than in equals; that changes only the resulting
        // number, not consistency with equals.
        result = 31 * result + (mRank != null ? mRank.hashCode() : 0);
        result = 31 * result + (mWindowed != null ? mWindowed.hashCode() : 0);
        result = 31 * result + (mPremiumAvailabityDate != null ? mPremiumAvailabityDate.hashCode() : 0);
        result = 31 * result + (mFreemiumAvailabityDate != null ? mFreemiumAvailabityDate.hashCode() : 0);
        result = 31 * result + (mExplicitLyricsStatus != null ? mExplicitLyricsStatus.hashCode() : 0);
        result = 31 * result + (mExplicitCoverStatus != null ? mExplicitCoverStatus.hashCode() : 0);
        result = 31 * result + (mArtistDummy != null ? mArtistDummy.hashCode() : 0);
        result = 31 * result + (mHasFlagRA360 != null ? mHasFlagRA360.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Album{" +
                "mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mUpc='" + mUpc + '\'' +
                ", mLink='" + mLink + '\'' +
                ", mShare='" + mShare + '\'' +
                ", mCover='" + mCover + '\'' +
                ", mGenreId='" + mGenreId + '\'' +
                ", mLabel='" + mLabel + '\'' +
                ", mNbTracks=" + mNbTracks +
                ", mDurationSec=" + mDurationSec +
                ", mFans=" + mFans +
                ", mRating=" + mRating +
                ", mReleaseDate=" + mReleaseDate +
                ", mRecordType='" + mRecordType + '\'' +
                ", mAvailable=" + mAvailable +
                ", mTracklist='" + mTracklist + '\'' +
                ", mExplicitLyrics=" + mExplicitLyrics +
                ", mType='" + mType + '\'' +
                ", mMd5Image='" + mMd5Image + '\'' +
                ", mPreviewMd5='" + mPreviewMd5 + '\'' +
                ", mArtistId='" + mArtistId + '\'' +
                ", mArtistName='" + mArtistName + '\'' +
                ", mArtistMd5Image='" + mArtistMd5Image + '\'' +
                ", mArtistRoleId=" + mArtistRoleId +
                ", mContributors='" + mContributors + '\'' +
                ", mAlbumType=" + mAlbumType +
                ", mFavourite=" + mFavourite +
                ", mRank=" + mRank +
                ", mWindowed=" + mWindowed +
                ", mPremiumAvailabityDate=" + mPremiumAvailabityDate +
                ", mFreemiumAvailabityDate=" + mFreemiumAvailabityDate +
                ", mExplicitLyricsStatus=" + mExplicitLyricsStatus +
                ", mExplicitCoverStatus=" + mExplicitCoverStatus +
                ", mArtistDummy=" + mArtistDummy +
                ", mHasFlagRA360=" + mHasFlagRA360 +
                '}';
    }

    @Override
    public Object withFavourite(boolean favourite) {
        setFavourite(favourite);
        return this;
    }
}
