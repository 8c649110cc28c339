/*
 * Extends the audiobook record with two per-user fields, a favourite date and a user id. Instances
 * come from a Jackson factory for JSON, a builder for modified copies, or a reader that maps
 * cursor rows. equals and hashCode add both extra fields to the record's own comparison, so two
 * books that differ only in favourite date or user are unequal. withFavourite goes through the
 * nested builder so that copies keep both per-user fields.
 */
package com.garlemex.core.coredata.models;

import android.database.Cursor;

import app.data.dao.PlaylistsForUserDao;
import app.data.json.LongDateTimeDeserializer;
import app.data.model.AudioBookRecord;
import app.util2.StringUtils;

import app.util.AppHelpers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * An AudioBook with extra info about its user.
 */
public class AudioBookForUser extends AudioBookRecord {
    /**
     * Favourite date as a Long, read from JSON through LongDateTimeDeserializer or from the
     * cursor's addedTime column, and null when absent.
     */
    public final Long mFavoriteDate;
    /**
     * The JSON factory leaves this null; the cursor reader fills it from the userId column.
     */
    public final String mUserId;

    /**
     * See {@link AudioBook#create(String, String, String, String, Long, Integer, JsonNode)} for the parameters.
     */
    public AudioBookForUser(String id, String title, String summary, String imageMd5, Long duration, Integer nbChapters, String authors,
                             Boolean isFavouriteObject, Long mFavoriteDate, String mUserId) {
        // The superclass holds the eight audiobook fields; this class adds only the two per-user
        // ones.
        super(id, title, summary, imageMd5, duration, nbChapters, authors, isFavouriteObject);
        this.mFavoriteDate = mFavoriteDate;
        this.mUserId = mUserId;
    }

    /**
     * Applies the same id check and authors handling as AudioBook.create, plus the DATE_FAVORITE
     * key, which LongDateTimeDeserializer turns into a Long.
     */
    @JsonCreator
    public static AudioBookForUser create(
            @JsonProperty("id") String id,
            @JsonProperty("title") String title,
            @JsonProperty("summary") String summary,
            @JsonProperty("imageMd5") String imageMd5,
            @JsonProperty("duration") Long duration,
            @JsonProperty("nbChapters") Integer nbChapters,
            @JsonProperty("authors") final JsonNode authors,
            @JsonProperty("DATE_FAVORITE") @JsonDeserialize(using = LongDateTimeDeserializer.class) Long favoriteDate
    ) {
        // A missing id stops deserialization with an IllegalArgumentException before any object is
        // built.
        if (id == null) {
            throw new IllegalArgumentException("Cannot create AudioBookForUser with null id.");
        }
        String authorList = StringUtils.valueOrDefault(authors, null);
        // isFavouriteObject and the user id stay null because this JSON carries neither.
        return new AudioBookForUser(id, title, summary, imageMd5, duration, nbChapters, authorList, null,
                favoriteDate, null);
    }

    /**
     * Getters
     */
    public Long getFavoriteDate() {
        return mFavoriteDate;
    }

    public String getUserId() {
        return mUserId;
    }

    @Override
    public String id() {
        // Each accessor returns the matching field inherited from AudioBookRecord.
        return id;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String summary() {
        return summary;
    }

    @Override
    public String imageMd5() {
        return imageMd5;
    }

    @Override
    public Long duration() {
        return duration;
    }

    @Override
    public Integer nbChapters() {
        return nbChapters;
    }

    @Override
    public String authors() {
        return authors;
    }

    @Override
    public Boolean isFavouriteObject() {
        return isFavouriteObject;
    }

    @Override
    public AudioBook withFavourite(boolean value) {
        // Takes the same shortcut as AudioBook.withFavourite: an unchanged, non-null flag returns
        // this.
        if (isFavouriteObject() != null && isFavouriteObject().booleanValue() == value) {
            return this;
        }
        // AudioBookForUserBuilder copies favoriteDate and userId from this, so the new object
        // keeps both.
        return new AudioBookForUserBuilder(this)
                .setIsFavouriteObject(value)
                .build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used instead of instanceof, so an AudioBookForUser never equals an object of
        // any other class, even one with identical audiobook fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AudioBookForUser that = (AudioBookForUser) o;

        // Compares the inherited audiobook fields first. The two per-user checks below are
        // null-safe, so two nulls count as equal.
        if (!super.equals(o)) {
            return false;
        }

        if (mFavoriteDate != null ? !mFavoriteDate.equals(that.mFavoriteDate) : that.mFavoriteDate != null) {
            return false;
        }
        return !(mUserId != null ? !mUserId.equals(that.mUserId) : that.mUserId != null);

    }

    @Override
    public int hashCode() {
        // Starts from the record's hash and folds in each extra field with multiplier 31, a null
        // field adding 0. With a super hash of 1 and both fields null, the result is 31 * (31 * 1
        // + 0) + 0 = 961.
        int result = super.hashCode();
        result = 31 * result + (mFavoriteDate != null ? mFavoriteDate.hashCode() : 0);
        result = 31 * result + (mUserId != null ? mUserId.hashCode() : 0);
        return result;
    }

    /**
     * A builder for AudioBookForUsers
     */
    public static class AudioBookForUserBuilder extends AudioBookBuilder<AudioBookForUserBuilder> {

        /**
         * Per-user fields, carried beside the audiobook fields held by AudioBookBuilder.
         */
        public Long favoriteDate;
        public String userId;


        public AudioBookForUserBuilder(AudioBookForUser source) {
            // super(source) copies the audiobook fields; the two lines below add the per-user
            // ones.
            super(source);
            favoriteDate = source.getFavoriteDate();
            userId = source.getUserId();
        }

        @Override
        public AudioBookForUser build() {
            // Returns an AudioBookForUser, so the subtype and both per-user fields survive a
            // builder round trip.
            return new AudioBookForUser(id, title, summary, imageMd5, duration, nbChapters, authors,
                    isFavouriteObject, favoriteDate, userId);
        }
    }

    /**
     * Reads {@link AudioBookForUser} rows from a {@link Cursor}.
     */
    public static class AudioBookForUserReader extends AudioBookReader<AudioBookForUser> {

        /**
         * Kept here as well as passed to the superclass, because read queries it directly for
         * every column.
         */
        public final Cursor cursor;
        public int userIdIndex;
        public int favoriteDateIndex;

        public AudioBookForUserReader(Cursor cursor) {
            super(cursor);
            this.cursor = cursor;

            // The favourite date comes from the addedTime column and the user id from the userId
            // column, both named by PlaylistsForUserDao's column set. Cursor.getColumnIndex
            // returns -1 for a column the cursor lacks.
            favoriteDateIndex = cursor.getColumnIndex(PlaylistsForUserDao.PlaylistsForUserColumns.addedTime.name);
            userIdIndex = cursor.getColumnIndex(PlaylistsForUserDao.PlaylistsForUserColumns.userId.name);
        }

        @Override
        public AudioBookForUser read() {

            // First builds an intermediate AudioBookRecord from the audiobook columns at the
            // superclass's indexes, then copies its values into the result.
            AudioBook mAudioBook = new AudioBookRecord(
                    AppHelpers.getStringOrNull(cursor, idIndex),
                    AppHelpers.getStringOrNull(cursor, titleIndex),
                    AppHelpers.getStringOrNull(cursor, summaryIndex),
                    AppHelpers.getStringOrNull(cursor, imageMd5Index),
                    AppHelpers.getLongValueOrNull(cursor, durationIndex),
                    AppHelpers.getIntegerValue(cursor, nbChaptersIndex),
                    AppHelpers.getStringOrNull(cursor, authorsIndex),
                    AppHelpers.getBooleanOrFalse(cursor, isFavouriteIndex)
            );


            // The flag is rebuilt with Boolean.valueOf from the primitive isFavourite(), so a
            // reader-made object always has a non-null isFavouriteObject, unlike one made from
            // JSON.
            return new AudioBookForUser(
                    mAudioBook.id(),
                    mAudioBook.title(),
                    mAudioBook.summary(),
                    mAudioBook.imageMd5(),
                    mAudioBook.duration(),
                    mAudioBook.nbChapters(),
                    mAudioBook.authors(),
                    Boolean.valueOf(mAudioBook.isFavourite()),
                    AppHelpers.getLongValueOrNull(cursor, favoriteDateIndex),
                    AppHelpers.getStringOrNull(cursor, userIdIndex)
            );
        }
    }
}
