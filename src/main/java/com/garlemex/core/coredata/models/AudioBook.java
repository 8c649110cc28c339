/*
 * Describes an audiobook's metadata through abstract accessors plus a nullable favourite flag. The
 * @JsonCreator create method builds an AudioBookRecord from JSON after rejecting a missing id and
 * turning the authors node into one string. The one-argument create builds a value holding only an
 * id. withFavourite returns a copy with a changed flag. daoHelper and getFavouriteColumn expose
 * AudioBookRecord's database helper and favourite column.
 */
package com.garlemex.core.coredata.models;

import app.data.dao.BaseDao;
import app.database.core.Column;
import app.data.model.AudioBookRecord;
import app.data.model.Favouritable;
import app.util2.StringUtils;

import app.util.AppHelpers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * An AudioBook describing an audiobook's metadata.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AudioBook implements Favouritable<AudioBook> {

    public static final String TABLE_NAME = "audiobooks";

    public abstract String id();

    public abstract String title();

    public abstract String summary();

    public abstract String imageMd5();

    public abstract Long duration();

    public abstract Integer nbChapters();

    public abstract String authors();

    /**
     * Nullable form of the favourite flag; isFavourite reduces it to a primitive through
     * AppHelpers.isTrue.
     */
    public abstract Boolean isFavouriteObject();

    public boolean isFavourite() {
        return AppHelpers.isTrue(isFavouriteObject());
    }

    /**
     * Builds through the record builder with only the id set; every other field keeps the
     * builder's default.
     */
    public static AudioBook create(String id) {
        return new AudioBookRecord.AudioBookBuilder<>()
                .setId(id)
                .build();
    }

    @JsonCreator
    public static AudioBook create(
            @JsonProperty("id") String id,
            @JsonProperty("title") String title,
            @JsonProperty("summary") String summary,
            @JsonProperty("imageMd5") String imageMd5,
            @JsonProperty("duration") Long duration,
            @JsonProperty("nbChapters") Integer nbChapters,
            @JsonProperty("authors") final JsonNode authors
    ) {
        if (id == null) {
            throw new IllegalArgumentException("Cannot create AudioBook with null id.");
        }
        // authors arrives as a raw JsonNode and is reduced to one string by
        // StringUtils.valueOrDefault, with null as the fallback.
        String authorList = StringUtils.valueOrDefault(authors, null);
        // The last argument leaves isFavouriteObject null, because the JSON fields accepted here
        // include no favourite flag.
        return new AudioBookRecord(id, title, summary, imageMd5, duration, nbChapters, authorList, null);
    }

    public static BaseDao.DaoDelegate<AudioBook, String> daoHelper() {
        return AudioBookRecord.DAO_HELPER;
    }

    public static Column getFavouriteColumn() {
        return AudioBookRecord.AudioBookColumns.IS_FAVOURITE;
    }

    @Override
    public AudioBook withFavourite(boolean value) {
        Boolean isFavourite = isFavouriteObject();
        // Returns this instance only when the flag is already set and equals value. A null flag
        // always produces a copy, so withFavourite(false) on a null flag yields a new object
        // holding false.
        if (isFavourite != null && isFavourite.booleanValue() == value) {
            return this;
        }
        return new AudioBookRecord.AudioBookBuilder<>(this)
                .setIsFavouriteObject(value)
                .build();
    }
}
