/*
 * Mutable playlist record whose public fields a cursor mapper fills and callers read directly.
 * Every field is a String or a boxed number or flag, so any of them may be null. Equality, hashing
 * and text output take all thirty fields into account, nulls included. The favourite flag has its
 * own accessors: isFavourite reads it without unboxing a null, while setFavourite and
 * withFavourite write it in place.
 */
package app.data.model;

import app.util.AppHelpers;

public class Playlist implements PlaylistModel {

    /**
     * getId returns this value, so it is the identity callers see.
     */
    public String mId;
    public String mTitle;
    public String mDescription;
    /**
     * Boxed Long like the other numeric fields, so null compares equal only to null.
     */
    public Long mDurationSec;
    /**
     * Boolean.equals tells null from false, so a playlist with a null flag never equals one that
     * holds false.
     */
    public Boolean mPublic;
    public Boolean mLoved;
    public Boolean mCollaborative;
    /**
     * Separate from mTopChart below; equals and hashCode compare and hash the two independently.
     */
    public Boolean mIsTopChart;
    /**
     * Boxed like mNbTracks and mUnseenTrackCount, so in equals a null here is distinct from 0.
     */
    public Integer mRating;
    public Long mFans;
    public String mLink;
    public String mShare;
    public String mPicture;
    public String mTracklist;
    public String mCreatorId;
    public String mCreatorName;
    public String mCreatorMd5Image;
    public String mChecksum;
    public String mMd5Image;
    public String mMd5ImageType;
    public Integer mNbTracks;
    public String mType;
    public String mPreviewMd5;
    /**
     * Compared by value through Long.equals; this class fixes no time unit.
     */
    public Long mCreationDate;
    public Long mLastUpdateTime;
    /**
     * Read it through isFavourite rather than by unboxing, which throws NullPointerException on
     * null.
     */
    public Boolean mFavourite;
    public Integer mUnseenTrackCount;
    public Boolean mTopChart;
    /**
     * mLinkedArtistId and mLinkedArtistName are set independently, and nothing here keeps them
     * consistent.
     */
    public String mLinkedArtistId;
    public String mLinkedArtistName;

    /**
     * Lookups use mId alone, while equals compares all fields, so two objects with the same id can
     * still be unequal.
     */
    @Override
    public Object getId() {
        return mId;
    }

    /**
     * Hands the null case to AppHelpers.isTrue instead of unboxing mFavourite directly.
     */
    public boolean isFavourite() {
        return AppHelpers.isTrue(mFavourite);
    }

    /**
     * Autoboxes the primitive argument, so mFavourite is non-null after this call.
     */
    public void setFavourite(final boolean favourite) {
        mFavourite = favourite;
    }

    /**
     * Changes this playlist and returns it, not a copy, so every holder of the reference sees the
     * new flag.
     */
    @Override
    public Object withFavourite(final boolean favourite) {
        setFavourite(favourite);
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // A getClass comparison, so a subclass instance never equals a plain Playlist, and two
        // objects of the same subclass are compared on these fields alone.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Playlist playlist = (Playlist) o;

        // Each pair is null-safe: two nulls match, while a null and a value do not. mFavourite and
        // mUnseenTrackCount are included, so toggling the favourite flag makes an otherwise
        // identical playlist unequal to its earlier copy.
        return (mId != null ? mId.equals(playlist.mId) : playlist.mId == null)
                && (mTitle != null ? mTitle.equals(playlist.mTitle) : playlist.mTitle == null)
                && (mDescription != null ? mDescription.equals(playlist.mDescription) : playlist.mDescription == null)
                && (mDurationSec != null ? mDurationSec.equals(playlist.mDurationSec) : playlist.mDurationSec == null)
                && (mPublic != null ? mPublic.equals(playlist.mPublic) : playlist.mPublic == null)
                && (mLoved != null ? mLoved.equals(playlist.mLoved) : playlist.mLoved == null)
                && (mCollaborative != null ? mCollaborative.equals(playlist.mCollaborative) : playlist.mCollaborative == null)
                && (mIsTopChart != null ? mIsTopChart.equals(playlist.mIsTopChart) : playlist.mIsTopChart == null)
                && (mRating != null ? mRating.equals(playlist.mRating) : playlist.mRating == null)
                && (mFans != null ? mFans.equals(playlist.mFans) : playlist.mFans == null)
                && (mLink != null ? mLink.equals(playlist.mLink) : playlist.mLink == null)
                && (mShare != null ? mShare.equals(playlist.mShare) : playlist.mShare == null)
                && (mPicture != null ? mPicture.equals(playlist.mPicture) : playlist.mPicture == null)
                && (mTracklist != null ? mTracklist.equals(playlist.mTracklist) : playlist.mTracklist == null)
                && (mType != null ? mType.equals(playlist.mType) : playlist.mType == null)
                && (mChecksum != null ? mChecksum.equals(playlist.mChecksum) : playlist.mChecksum == null)
                && (mMd5Image != null ? mMd5Image.equals(playlist.mMd5Image) : playlist.mMd5Image == null)
                && (mMd5ImageType != null ? mMd5ImageType.equals(playlist.mMd5ImageType) : playlist.mMd5ImageType == null)
                && (mNbTracks != null ? mNbTracks.equals(playlist.mNbTracks) : playlist.mNbTracks == null)
                && (mCreatorId != null ? mCreatorId.equals(playlist.mCreatorId) : playlist.mCreatorId == null)
                && (mCreatorName != null ? mCreatorName.equals(playlist.mCreatorName) : playlist.mCreatorName == null)
                && (mCreatorMd5Image != null ? mCreatorMd5Image.equals(playlist.mCreatorMd5Image) : playlist.mCreatorMd5Image == null)
                && (mPreviewMd5 != null ? mPreviewMd5.equals(playlist.mPreviewMd5) : playlist.mPreviewMd5 == null)
                && (mCreationDate != null ? mCreationDate.equals(playlist.mCreationDate) : playlist.mCreationDate == null)
                && (mLastUpdateTime != null ? mLastUpdateTime.equals(playlist.mLastUpdateTime) : playlist.mLastUpdateTime == null)
                && (mUnseenTrackCount != null ? mUnseenTrackCount.equals(playlist.mUnseenTrackCount) : playlist.mUnseenTrackCount == null)
                && (mTopChart != null ? mTopChart.equals(playlist.mTopChart) : playlist.mTopChart == null)
                && (mLinkedArtistName != null ? mLinkedArtistName.equals(playlist.mLinkedArtistName) : playlist.mLinkedArtistName == null)
                && (mLinkedArtistId != null ? mLinkedArtistId.equals(playlist.mLinkedArtistId) : playlist.mLinkedArtistId == null)
                && (mFavourite != null ? mFavourite.equals(playlist.mFavourite) : playlist.mFavourite == null);
    }

    /**
     * Covers the same thirty fields as equals, in a different order, so equal playlists always
     * hash alike; the order changes only the number produced.
     */
    @Override
    public int hashCode() {
        // Each step computes result = 31 * result + fieldHash, and a null field adds 0. For
        // example, with mId hashing to 5, mTitle to 2 and every other field null, the result is 31
        // * 5 + 2 = 157 before 28 more multiplications by 31, which wrap on int overflow.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mDurationSec != null ? mDurationSec.hashCode() : 0);
        result = 31 * result + (mPublic != null ? mPublic.hashCode() : 0);
        result = 31 * result + (mLoved != null ? mLoved.hashCode() : 0);
        result = 31 * result + (mCollaborative != null ? mCollaborative.hashCode() : 0);
        result = 31 * result + (mIsTopChart != null ? mIsTopChart.hashCode() : 0);
        result = 31 * result + (mRating != null ? mRating.hashCode() : 0);
        result = 31 * result + (mFans != null ? mFans.hashCode() : 0);
        result = 31 * result + (mLink != null ? mLink.hashCode() : 0);
        result = 31 * result + (mShare != null ? mShare.hashCode() : 0);
        result = 31 * result + (mPicture != null ? mPicture.hashCode() : 0);
        result = 31 * result + (mTracklist != null ? mTracklist.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mChecksum != null ? mChecksum.hashCode() : 0);
        result = 31 * result + (mMd5Image != null ? mMd5Image.hashCode() : 0);
        result = 31 * result + (mMd5ImageType != null ? mMd5ImageType.hashCode() : 0);
        result = 31 * result + (mNbTracks != null ? mNbTracks.hashCode() : 0);
        result = 31 * result + (mCreatorId != null ? mCreatorId.hashCode() : 0);
        result = 31 * result + (mCreatorName != null ? mCreatorName.hashCode() : 0);
        result = 31 * result + (mCreatorMd5Image != null ? mCreatorMd5Image.hashCode() : 0);
        result = 31 * result + (mPreviewMd5 != null ? mPreviewMd5.hashCode() : 0);
        result = 31 * result + (mCreationDate != null ? mCreationDate.hashCode() : 0);
        result = 31 * result + (mLastUpdateTime != null ? mLastUpdateTime.hashCode() : 0);
        result = 31 * result + (mUnseenTrackCount != null ? mUnseenTrackCount.hashCode() : 0);
        result = 31 * result + (mTopChart != null ? mTopChart.hashCode() : 0);
        result = 31 * result + (mFavourite != null ? mFavourite.hashCode() : 0);
        result = 31 * result + (mLinkedArtistId != null ? mLinkedArtistId.hashCode() : 0);
        result = 31 * result + (mLinkedArtistName != null ? mLinkedArtistName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Most string fields are quoted, so a null string prints as 'null' in quotes while a null
        // number or flag prints as bare null.
        final StringBuilder sb = new StringBuilder("Playlist{");
        sb.append("mId='").append(mId).append('\'');
        sb.append(", mTitle='").append(mTitle).append('\'');
        sb.append(", mDescription='").append(mDescription).append('\'');
        sb.append(", mDurationSec=").append(mDurationSec);
        sb.append(", mPublic=").append(mPublic);
        sb.append(", mLoved=").append(mLoved);
        sb.append(", mIsTopChart=").append(mIsTopChart);
        sb.append(", mCollaborative=").append(mCollaborative);
        sb.append(", mRating=").append(mRating);
        sb.append(", mFans=").append(mFans);
        sb.append(", mLink='").append(mLink).append('\'');
        sb.append(", mShare='").append(mShare).append('\'');
        sb.append(", mPicture='").append(mPicture).append('\'');
        sb.append(", mTracklist='").append(mTracklist).append('\'');
        sb.append(", mType='").append(mType).append('\'');
        sb.append(", mChecksum='").append(mChecksum).append('\'');
        sb.append(", mMd5Image='").append(mMd5Image).append('\'');
        sb.append(", mMd5ImageType='").append(mMd5ImageType).append('\'');
        sb.append(", mNbTracks=").append(mNbTracks);
        sb.append(", mCreatorId='").append(mCreatorId).append('\'');
        sb.append(", mCreatorName='").append(mCreatorName).append('\'');
        sb.append(", mCreatorMd5Image='").append(mCreatorMd5Image).append('\'');
        sb.append(", mPreviewMd5='").append(mPreviewMd5).append('\'');
        sb.append(", mCreationDate=").append(mCreationDate);
        sb.append(", mLastUpdateTime=").append(mLastUpdateTime);
        sb.append(", mUnseenTrackCount=").append(mUnseenTrackCount);
        sb.append(", mTopChart=").append(mTopChart);
        sb.append(", mFavourite=").append(mFavourite);
        sb.append(", mLinkedArtistId=").append(mLinkedArtistId);
        sb.append(", mLinkedArtistName=").append(mLinkedArtistName);
        sb.append('}');
        return sb.toString();
    }
}
