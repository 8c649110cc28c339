/*
 * Fills an Album from one JSON object by mapping upper-case keys onto its fields. The inherited
 * object loop calls readField once per key and skips any value for which it returns false. Two
 * keys, WINDOWING_DATA and EXPLICIT_ALBUM_CONTENT, hold nested objects whose own keys are read
 * back through the same switch into the same album, so nested and top-level keys share one set of
 * names. Several keys write the same field, so whichever appears last in the object wins. Date
 * values go through the injected release-date deserializer.
 */
package app.data.json;

import android.text.TextUtils;

import app.data.model.Album;
import app.data.model.ArtistForAlbum;

import app.util.AppHelpers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Set;

/**
 * A deserializer for creating {@link Album} objects
 */
public class AlbumDeserializer extends ObjectDeserializer<Album> {
    /**
     * Turns date values into Long for the release date and the premium and free availability
     * dates; it is called with the parser on the value, like any other field.
     */
    public JsonDeserializer<Long> releaseDateDeserializer;

    /**
     * Constructs an AlbumDeserializer
     * @param releaseDateDeserializer the date deserializer
     */
    public AlbumDeserializer(JsonDeserializer<Long> releaseDateDeserializer) {
        this.releaseDateDeserializer = releaseDateDeserializer;
    }

    @Override
    public boolean readField(Album instance, JsonParser parser, DeserializationContext ctxt) throws IOException {
        String fieldName = parser.getCurrentName();
        switch (fieldName) {
            case "ALB_TITLE":
                instance.mTitle = parser.getText();
                break;
            // Both dates write mReleaseDate; if an object carries both, the one that appears later
            // in the JSON is kept.
            case "DIGITAL_RELEASE_DATE":
            case "PHYSICAL_RELEASE_DATE":
                instance.mReleaseDate = releaseDateDeserializer.deserialize(parser, ctxt);
                break;
            case "ALB_ID":
                // ART_ID, ART_NAME and ART_PICTURE can also be overwritten by the ARTISTS case,
                // again in document order.
                instance.mId = parser.getValueAsString();
                break;
            case "ART_ID":
                instance.mArtistId = parser.getValueAsString();
                break;
            case "NB_FAN":
                instance.mFans = parser.getValueAsInt();
                break;
            case "NUMBER_TRACK":
                instance.mNbTracks = parser.getValueAsInt();
                break;
            case "ART_NAME":
                instance.mArtistName = parser.getValueAsString();
                break;
            case "UPC":
                instance.mUpc = parser.getText();
                break;
            case "__TYPE__":
                instance.mType = parser.getText();
                break;
            case "EXPLICIT_LYRICS":
                instance.mExplicitLyrics = parser.readValueAs(Boolean.class);
                break;
            case "PREVIEW":
                instance.mPreviewMd5 = parser.getValueAsString();
                break;
            case "ALB_PICTURE":
                instance.mMd5Image = parser.getValueAsString();
                break;
            case "ART_PICTURE":
                instance.mArtistMd5Image = parser.getValueAsString();
                break;
            case "ARTISTS":
                // The whole array is consumed here, leaving the parser on its closing bracket so
                // the outer loop can move on to the next key.
                ArtistForAlbum[] artists = parser.readValueAs(ArtistForAlbum[].class);

                if (!AppHelpers.isEmptyArray(artists)) {
                    ArtistForAlbum first = artists[0];

                    // Only the first entry supplies the artist id, name and picture, and only when
                    // its id is non-empty; otherwise neither those fields nor mContributors are
                    // touched.
                    if (!TextUtils.isEmpty(first.id)) {
                        instance.mArtistId = first.id;
                        instance.mArtistName = first.name;
                        instance.mArtistMd5Image = first.md5Image;
                        instance.setArtistDummy(AppHelpers.isTrue(first.artistDummy));

                        // Joins every non-empty name with a comma and a space, skipping blanks
                        // without leaving gaps: names "A", "", "B" give "A, B".
                        StringBuilder contributors = new StringBuilder();
                        for (ArtistForAlbum artist : artists) {
                            String name = artist.name;
                            if (!TextUtils.isEmpty(name)) {
                                if (contributors.length() > 0) {
                                    contributors.append(',').append(' ');
                                }
                                contributors.append(name);
                            }
                        }
                        instance.mContributors = contributors.toString();
                    }
                }
                break;
            case "ROLE_ID":
                instance.mArtistRoleId = parser.getValueAsInt();
                break;
            case "RANK":
                instance.mRank = parser.getValueAsInt();
                break;
            case "TYPE":
                instance.mAlbumType = parser.getValueAsInt();
                break;
            case "WINDOWING_DATA":
                // Nested keys such as ENABLED and the explicit status keys are matched by this
                // same readField.
                readNestedFields(instance, parser, ctxt);
                break;
            case "ENABLED":
                instance.mWindowed = parser.readValueAs(Boolean.class);
                break;
            case "EXPLICIT_ALBUM_CONTENT":
                readNestedFields(instance, parser, ctxt);
                break;
            case "EXPLICIT_LYRICS_STATUS":
                instance.mExplicitLyricsStatus = parser.getValueAsInt();
                break;
            case "EXPLICIT_COVER_STATUS":
                instance.mExplicitCoverStatus = parser.getValueAsInt();
                break;
            case "DATE_SUB":
                instance.mPremiumAvailabityDate = releaseDateDeserializer.deserialize(parser, ctxt);
                break;
            case "DATE_ADS":
                instance.mFreemiumAvailabityDate = releaseDateDeserializer.deserialize(parser, ctxt);
                break;
            case "ARTIST_IS_DUMMY":
                instance.setArtistDummy(parser.readValueAs(Boolean.class));
                break;
            case "FLAGS":
                // Only the presence of ra360 is checked, and it only ever sets the flag to true;
                // an absent, null or empty set leaves the flag as it was.
                Set flags = parser.readValueAs(Set.class);

                if (flags != null && !flags.isEmpty()) {
                    if (flags.contains("ra360")) {
                        instance.setHasFlagRa360(true);
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Reads the fields of a nested object or array into the same album
     * @param fields the album to fill
     * @param parser the parser positioned on the nested value
     * @param ctxt the context info
     */
    public final void readNestedFields(Album fields, JsonParser parser, DeserializationContext ctxt) throws IOException {
        // For an object or array, nextValue steps onto the first member's value; an empty
        // container gives END_OBJECT or END_ARRAY at once, so the loop body never runs.
        JsonToken t = parser.getCurrentToken();
        if (t == JsonToken.START_OBJECT || t == JsonToken.FIELD_NAME || t == JsonToken.START_ARRAY) {
            t = parser.nextValue();
        } else {
            // A scalar or null value has no nested fields to read.
            return;
        }

        // The parser is left on the nested closing token, which is what the caller's loop expects
        // before it calls nextValue.
        if (t != JsonToken.END_OBJECT && t != JsonToken.END_ARRAY) {
            while (t != JsonToken.END_OBJECT && t != JsonToken.END_ARRAY) {
                // An unknown nested key has its value skipped, including any deeper object or
                // array, so the loop resumes at the next sibling.
                if (!readField(fields, parser, ctxt)) {
                    parser.skipChildren();
                }
                t = parser.nextValue();
            }
        }

    }

    @Override
    public Album createInstance() {
        // Gives the inherited loop a fresh album to fill for each JSON object.
        return new Album();
    }
}
