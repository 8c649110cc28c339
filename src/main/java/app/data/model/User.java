/*
 * Plain data holder for one user profile, filled by UserCursor from a database row, with value
 * equality, hashing and a readable dump over every field. All fields are public and boxed, so each
 * can hold null. equals and hashCode both cover the full field set, so changing any field changes
 * equality and usually the hash. Instances are mutable, so changing a field of a User held as a
 * key in a hash-based collection would leave it in the wrong bucket.
 */
package app.data.model;

import app.util.ToStringHelper;

/**
 * Implements the raw Identifiable type, which is why getId has to return Object rather than the
 * String id.
 */
public class User implements Entity, Identifiable {
    /**
     * The id returned by getId, and the first field folded into both equals and hashCode.
     */
    public String mId;
    public String mName;
    public String mLastname;
    public String mFirstname;
    /**
     * Boxed Long values read by UserCursor through its long helper; equality uses Long.equals, so
     * equal numbers match even when they are different instances.
     */
    public Long mBirthday;
    public Long mInscriptionDate;
    public String mGender;
    public String mLink;
    public String mPicture;
    public String mCountry;
    public String mLang;
    public String mTracklist;
    public String mType;
    /**
     * The boxed flag has three states (true, false and null), and in equals null matches only
     * null.
     */
    public Boolean mIsPrivate;
    /**
     * Plain accessor over mName; it sits among the field declarations but behaves like any other
     * method.
     */
    public String getName() {
        return mName;
    }

    public Boolean mIsAFollowing;
    public String mZipCode;
    public String mCity;
    public String mPhone;
    public String mEmail;
    public String mAddress;
    /**
     * Counters are boxed Integers, so an unknown count can stay null instead of becoming 0, and
     * equals treats null and 0 as different.
     */
    public Integer mNbFollowers;
    public Integer mNbFollowing;
    public Integer mNbArtist;
    public Integer mNbTalk;
    public Integer mNbMix;
    public Integer mNbApplication;
    public Integer mNbAlbum;
    public Integer mNbFavoritePlaylist;
    public Integer mNbUserPlaylist;
    public Integer mNbLoveTracks;
    public Integer mNbAudioBooks;

    /**
     * Compares field by field and returns false at the first mismatch. A pair matches when both
     * sides are null or when equals holds on the non-null side; for example, mCity null against
     * null passes, while null against "Paris" fails.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Uses an exact class check instead of instanceof, so a subclass instance never equals a
        // User even with identical fields, which keeps the relation symmetric.
        if (User.class != o.getClass()) return false;

        final User user = (User) o;

        if (mId != null ? !mId.equals(user.mId) : user.mId != null) return false;
        if (mName != null ? !mName.equals(user.mName) : user.mName != null) return false;
        if (mLastname != null ? !mLastname.equals(user.mLastname) : user.mLastname != null) return false;
        if (mFirstname != null ? !mFirstname.equals(user.mFirstname) : user.mFirstname != null) return false;
        if (mBirthday != null ? !mBirthday.equals(user.mBirthday) : user.mBirthday != null) return false;
        if (mInscriptionDate != null ? !mInscriptionDate.equals(user.mInscriptionDate) : user.mInscriptionDate != null) return false;
        if (mGender != null ? !mGender.equals(user.mGender) : user.mGender != null) return false;
        if (mLink != null ? !mLink.equals(user.mLink) : user.mLink != null) return false;
        if (mPicture != null ? !mPicture.equals(user.mPicture) : user.mPicture != null) return false;
        if (mCountry != null ? !mCountry.equals(user.mCountry) : user.mCountry != null) return false;
        if (mLang != null ? !mLang.equals(user.mLang) : user.mLang != null) return false;
        if (mTracklist != null ? !mTracklist.equals(user.mTracklist) : user.mTracklist != null) return false;
        if (mType != null ? !mType.equals(user.mType) : user.mType != null) return false;
        if (mIsPrivate != null ? !mIsPrivate.equals(user.mIsPrivate) : user.mIsPrivate != null) return false;
        if (mIsAFollowing != null ? !mIsAFollowing.equals(user.mIsAFollowing) : user.mIsAFollowing != null) return false;
        if (mZipCode != null ? !mZipCode.equals(user.mZipCode) : user.mZipCode != null) return false;
        if (mCity != null ? !mCity.equals(user.mCity) : user.mCity != null) return false;
        if (mPhone != null ? !mPhone.equals(user.mPhone) : user.mPhone != null) return false;
        if (mEmail != null ? !mEmail.equals(user.mEmail) : user.mEmail != null) return false;
        if (mAddress != null ? !mAddress.equals(user.mAddress) : user.mAddress != null) return false;
        if (mNbFollowers != null ? !mNbFollowers.equals(user.mNbFollowers) : user.mNbFollowers != null) return false;
        if (mNbArtist != null ? !mNbArtist.equals(user.mNbArtist) : user.mNbArtist != null) return false;
        if (mNbTalk != null ? !mNbTalk.equals(user.mNbTalk) : user.mNbTalk != null) return false;
        if (mNbArtist != null ? !mNbArtist.equals(user.mNbArtist) : user.mNbArtist != null) return false;
        if (mNbMix != null ? !mNbMix.equals(user.mNbMix) : user.mNbMix != null) return false;
        if (mNbApplication != null ? !mNbApplication.equals(user.mNbApplication) : user.mNbApplication != null) return false;
        if (mNbAlbum != null ? !mNbAlbum.equals(user.mNbAlbum) : user.mNbAlbum != null) return false;
        if (mNbFavoritePlaylist != null ? !mNbFavoritePlaylist.equals(user.mNbFavoritePlaylist) : user.mNbFavoritePlaylist != null) return false;
        if (mNbUserPlaylist != null ? !mNbUserPlaylist.equals(user.mNbUserPlaylist) : user.mNbUserPlaylist != null) return false;
        if (mNbLoveTracks != null ? !mNbLoveTracks.equals(user.mNbLoveTracks) : user.mNbLoveTracks != null) return false;
        if (mNbAudioBooks != null ? !mNbAudioBooks.equals(user.mNbAudioBooks) : user.mNbAudioBooks != null) return false;
        if (mNbFollowing != null ? !mNbFollowing.equals(user.mNbFollowing) : user.mNbFollowing != null) return false;

        // Reached only when every compared field matched.
        return true;
    }

    /**
     * Returns the String id typed as Object, as the raw Identifiable interface requires.
     */
    @Override
    public Object getId() {
        return mId;
    }

    @Override
    public int hashCode() {
        // Folds every field in a fixed order with the multiplier 31, with null counting as 0 and
        // int overflow simply wrapping. For example, with mId null and mName "a", the second step
        // gives 31*0+97=97. It covers the same fields as equals, so users that compare equal
        // always produce the same hash.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mLastname != null ? mLastname.hashCode() : 0);
        result = 31 * result + (mFirstname != null ? mFirstname.hashCode() : 0);
        result = 31 * result + (mBirthday != null ? mBirthday.hashCode() : 0);
        result = 31 * result + (mInscriptionDate != null ? mInscriptionDate.hashCode() : 0);
        result = 31 * result + (mGender != null ? mGender.hashCode() : 0);
        result = 31 * result + (mLink != null ? mLink.hashCode() : 0);
        result = 31 * result + (mPicture != null ? mPicture.hashCode() : 0);
        result = 31 * result + (mCountry != null ? mCountry.hashCode() : 0);
        result = 31 * result + (mLang != null ? mLang.hashCode() : 0);
        result = 31 * result + (mTracklist != null ? mTracklist.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mIsPrivate != null ? mIsPrivate.hashCode() : 0);
        result = 31 * result + (mIsAFollowing != null ? mIsAFollowing.hashCode() : 0);
        result = 31 * result + (mZipCode != null ? mZipCode.hashCode() : 0);
        result = 31 * result + (mCity != null ? mCity.hashCode() : 0);
        result = 31 * result + (mPhone != null ? mPhone.hashCode() : 0);
        result = 31 * result + (mEmail != null ? mEmail.hashCode() : 0);
        result = 31 * result + (mAddress != null ? mAddress.hashCode() : 0);
        result = 31 * result + (mNbFollowers != null ? mNbFollowers.hashCode() : 0);
        result = 31 * result + (mNbFollowing != null ? mNbFollowing.hashCode() : 0);
        result = 31 * result + (mNbArtist != null ? mNbArtist.hashCode() : 0);
        result = 31 * result + (mNbTalk != null ? mNbTalk.hashCode() : 0);
        result = 31 * result + (mNbMix != null ? mNbMix.hashCode() : 0);
        result = 31 * result + (mNbApplication != null ? mNbApplication.hashCode() : 0);
        result = 31 * result + (mNbAlbum != null ? mNbAlbum.hashCode() : 0);
        result = 31 * result + (mNbFavoritePlaylist != null ? mNbFavoritePlaylist.hashCode() : 0);
        result = 31 * result + (mNbUserPlaylist != null ? mNbUserPlaylist.hashCode() : 0);
        result = 31 * result + (mNbLoveTracks != null ? mNbLoveTracks.hashCode() : 0);
        result = 31 * result + (mNbAudioBooks != null ? mNbAudioBooks.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, while dates, counters and flags are printed bare,
        // and mIsPrivate appears under the label mPrivate.
        return ToStringHelper.start("User{mId='")
              .append(mId).append('\'')
              .append(", mName='").append(mName).append('\'')
              .append(", mLastname='").append(mLastname).append('\'')
              .append(", mFirstname='").append(mFirstname).append('\'')
              .append(", mBirthday=").append(mBirthday)
              .append(", mInscriptionDate=").append(mInscriptionDate)
              .append(", mGender='").append(mGender).append('\'')
              .append(", mLink='").append(mLink).append('\'')
              .append(", mPicture='").append(mPicture).append('\'')
              .append(", mCountry='").append(mCountry).append('\'')
              .append(", mLang='").append(mLang).append('\'')
              .append(", mTracklist='").append(mTracklist).append('\'')
              .append(", mType='").append(mType).append('\'')
              .append(", mPrivate=").append(mIsPrivate)
              .append(", mIsAFollowing=").append(mIsAFollowing)
              .append(", mZipCode='").append(mZipCode).append('\'')
              .append(", mCity='").append(mCity).append('\'')
              .append(", mPhone='").append(mPhone).append('\'')
              .append(", mEmail='").append(mEmail).append('\'')
              .append(", mAddress='").append(mAddress).append('\'')
              .append(", mNbFollowers=").append(mNbFollowers)
              .append(", mNbFollowing=").append(mNbFollowing)
              .append(", mNbArtist=").append(mNbArtist)
              .append(", mNbTalk=").append(mNbTalk)
              .append(", mNbMix=").append(mNbMix)
              .append(", mNbApplication=").append(mNbApplication)
              .append(", mNbAlbum=").append(mNbAlbum)
              .append(", mNbFavoritePlaylist=").append(mNbFavoritePlaylist)
              .append(", mNbUserPlaylist=").append(mNbUserPlaylist)
              .append(", mNbLoveTracks=").append(mNbLoveTracks)
              .append(", mNbAudioBooks=").append(mNbAudioBooks)
              .append('}')
              .toString();
    }
}
