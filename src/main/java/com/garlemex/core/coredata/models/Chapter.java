/*
 * Describes one audiobook chapter through abstract accessors, including audio hash and file-size
 * fields suffixed 128, 320 and Flac. The @JsonCreator create method checks the id, reduces the
 * authors node to a string and returns a ChapterRecord. daoHelper exposes that record's database
 * helper.
 */
package com.garlemex.core.coredata.models;

import app.data.dao.BaseDao;
import app.data.model.ChapterRecord;
import app.util2.StringUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * A Chapter describing a chapter's metadata.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Chapter {

    public static final String TABLE_NAME = "chapters";

    public abstract String id();

    /**
     * Filled from the JSON key audiobookId, spelled with a lower-case b, unlike this accessor.
     */
    public abstract String audioBookId();

    public abstract String title();

    public abstract Integer number();

    public abstract Long duration();

    public abstract String audioMd5128();

    public abstract String audioMd5320();

    public abstract String audioMd5Flac();

    public abstract Long audioFilesize128();

    public abstract Long audioFilesize320();

    public abstract Long audioFilesizeFlac();

    public abstract String authors();

    @JsonCreator
    public static Chapter create(
            @JsonProperty("id") String id,
            @JsonProperty("audiobookId") String audiobookId,
            @JsonProperty("title") String title,
            @JsonProperty("number") Integer number,
            @JsonProperty("duration") Long duration,
            @JsonProperty("audioMd5128") String audioMd5128,
            @JsonProperty("audioMd5320") String audioMd5320,
            @JsonProperty("audioMd5Flac") String audioMd5Flac,
            @JsonProperty("audioFilesize128") Long audioFilesize128,
            @JsonProperty("audioFilesize320") Long audioFilesize320,
            @JsonProperty("audioFilesizeFlac") Long audioFilesizeFlac,
            @JsonProperty("authors") final JsonNode authors
    ) {
        // A chapter without an id is rejected before any record is built.
        if (id == null) {
            throw new IllegalArgumentException("Cannot create Chapter with null id.");
        }
        // The authors JsonNode is reduced to one string by StringUtils.valueOrDefault, with null
        // as the fallback.
        String authorList = StringUtils.valueOrDefault(authors, null);
        // Argument order must match the ChapterRecord constructor. Neighbouring Strings and Longs
        // share types, so a drift here would swap values silently.
        return new ChapterRecord(
                id, audiobookId, title, number, duration,
                audioMd5128, audioMd5320, audioMd5Flac,
                audioFilesize128, audioFilesize320, audioFilesizeFlac,
                authorList);
    }

    public static BaseDao.DaoDelegate<Chapter, String> daoHelper() {
        return ChapterRecord.DAO_HELPER;
    }
}
