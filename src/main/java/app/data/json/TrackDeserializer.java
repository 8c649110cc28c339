/*
 * Turns a track JSON object into a Track or subclass in one pass. deserialize offers each value to
 * readField, which subclasses extend by handling their own keys and delegating the rest. Keys
 * nobody takes are skipped, except FALLBACK, which is buffered as a tree. A non-empty FALLBACK
 * object is then parsed with the same rules and becomes the result, with copyFields moving the
 * main object's identity onto it, and the rights hash is computed last.
 */
package app.data.json;

import app.data.model.Track;
import app.util.AppHelpers;
import app.util2.StringUtils;
import app.util.ToStringHelper;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TreeTraversingParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrackDeserializer<T extends Track> extends JsonDeserializer<T> {
    /**
     * Parses the values under RIGHTS, DATE_START and DATE_START_PREMIUM from the current parser
     * position.
     */
    public JsonDeserializer<Long> dateDeserializer;

    public TrackDeserializer(JsonDeserializer<Long> jsonDeserializer) {
        this.dateDeserializer = jsonDeserializer;
    }

    /**
     * Moves the primary object's identity onto the fallback object: target's own id becomes
     * fallbackId and is replaced by source's id, along with disk number and track position.
     * Example: main id 123 and fallback id 456 give id 123 and fallbackId 456.
     */
    public void copyFields(T source, T target) {
        String targetId = target.id;
        target.id = source.id;
        target.fallbackId = targetId;
        target.diskNumber = source.diskNumber;
        target.trackPosition = source.trackPosition;
    }

    /**
     * Accepts a parser on START_OBJECT, on a FIELD_NAME or already on the first value; subclasses
     * change behaviour only through createInstance, readField and copyFields.
     */
    @Override
    public final T deserialize(JsonParser jP, DeserializationContext deserializationContext) throws IOException {
        T dataContainer = createInstance();
        JsonNode fallbackTree = null;
        JsonToken token = jP.getCurrentToken();
        // Stepping to the first value makes getCurrentName name that value's key; for an empty
        // object nextValue returns END_OBJECT and the loop never runs.
        if (token == JsonToken.START_OBJECT || token == JsonToken.FIELD_NAME) {
            token = jP.nextValue();
        }
        while (token != JsonToken.END_OBJECT) {
            // readField must leave the parser on the last token of the value it took, such as
            // END_OBJECT after a nested object, so nextValue below lands on the next value.
            if (!readField(dataContainer, jP, deserializationContext)) {
                if ("FALLBACK".equals(jP.getCurrentName())) {
                    fallbackTree = jP.readValueAsTree();
                } else {
                    jP.skipChildren();
                }
            }
            token = jP.nextValue();
        }
        // Only an object with at least one field counts; an empty object, array or scalar under
        // FALLBACK is ignored.
        if (fallbackTree != null && fallbackTree.fields().hasNext()) {
            JsonParser treeParser = new TreeTraversingParser(fallbackTree, jP.getCodec());
            // The tree parser starts before any token, so it is moved onto START_OBJECT first; a
            // FALLBACK nested inside is handled by the same recursion.
            treeParser.nextToken();
            T fallBackDataContainer = deserialize(treeParser, deserializationContext);
            if (fallBackDataContainer != null) {
                // The result keeps the fallback's parsed data and takes the main object's id, disk
                // number and track position.
                copyFields(dataContainer, fallBackDataContainer);
                dataContainer = fallBackDataContainer;
            }
        }
        // Computed after any fallback swap so the hash matches the object actually returned,
        // replacing the hash the recursive call set.
        dataContainer.setRightsHash(Track.computeRightsHash(dataContainer));
        return dataContainer;
    }

    public T createInstance() {
        return (T) new Track();
    }

    /**
     * Maps the parser's current key onto the container and returns true; a key with no case
     * returns false so deserialize can buffer or skip it. Subclasses call this from their default
     * branch.
     */
    public boolean readField(T dataContainer, JsonParser jP, DeserializationContext jsonDeserializer) throws IOException {
        switch (jP.getCurrentName()) {
            case "UPLOAD_ID": {
                String id = jP.getValueAsString(null);
                // A null or "0" upload id leaves id unchanged; any other value sets id from
                // ToStringHelper.concat with a "-" separator. Since SNG_ID also sets id, the key
                // that comes later in the object wins.
                if (id != null && !"0".equals(id)) {
                    dataContainer.id = ToStringHelper.concat("-", id);
                }
                break;
            }
            case "SNG_ID":
                // If the value cannot be read as a string, for example JSON null, the current id
                // is kept.
                dataContainer.id = jP.getValueAsString(dataContainer.id);
                break;
            case "RIGHTS": {
                JsonToken token3 = jP.getCurrentToken();
                // A RIGHTS value that is not an object, such as null, is skipped but still counts
                // as handled.
                if (token3 != JsonToken.START_OBJECT && token3 != JsonToken.FIELD_NAME) {
                    jP.skipChildren();
                    break;
                }
                token3 = jP.nextValue();
                // Reads rights keys up to the nested END_OBJECT, leaving the parser where
                // deserialize expects it.
                while (token3 != JsonToken.END_OBJECT) {
                    switch (jP.getCurrentName()) {
                        case "STREAM_SUB":
                            dataContainer.rightsStreamSub = this.dateDeserializer.deserialize(jP, jsonDeserializer);
                            break;
                        case "STREAM_ADS":
                            dataContainer.rightsStreamAds = this.dateDeserializer.deserialize(jP, jsonDeserializer);
                            break;
                        case "DOWNLOAD_ALC":
                            dataContainer.rightsDownloadAlc = this.dateDeserializer.deserialize(jP, jsonDeserializer);
                            break;
                        default:
                            jP.skipChildren();
                            break;
                    }
                    token3 = jP.nextValue();
                }
                break;
            }
            case "SNG_TITLE":
                dataContainer.title = jP.getText();
                break;
            case "DURATION":
                dataContainer.duration = jP.getValueAsLong();
                break;
            case "RANK_SNG":
                dataContainer.rank = jP.getValueAsInt();
                break;
            case "DISK_NUMBER":
                dataContainer.diskNumber = jP.getValueAsInt();
                break;
            case "LYRICS_ID":
                dataContainer.lyricsId = jP.getValueAsString();
                break;
            case "ART_ID":
                dataContainer.artistId = jP.getText();
                break;
            case "ART_NAME":
                dataContainer.artistName = jP.getText();
                break;
            case "ALB_ID":
                dataContainer.albumId = jP.getText();
                break;
            case "ALB_TITLE":
                dataContainer.albumTitle = jP.getText();
                break;
            case "FILESIZE_AAC_96":
                // getValueAsLong(0) gives 0 when the value cannot be turned into a number, such as
                // null.
                dataContainer.filesizeAac96 = jP.getValueAsLong(0);
                break;
            case "FILESIZE_MP3_64":
                dataContainer.filesize64 = jP.getValueAsLong(0);
                break;
            case "FILESIZE_MP3_128":
                dataContainer.filesize128 = jP.getValueAsLong(0);
                break;
            case "FILESIZE_MP3_320":
                dataContainer.filesize320 = jP.getValueAsLong(0);
                break;
            case "FILESIZE_MP3_MISC":
            case "FILESIZE": {
                long length = jP.getValueAsLong(0);
                // Both keys share filesizeMisc and only a positive size is stored, so MISC 5000
                // followed by FILESIZE 0 leaves 5000.
                if (length > 0) {
                    dataContainer.filesizeMisc = length;
                }
                break;
            }
            case "FILESIZE_MP4_RA1":
                dataContainer.filesizeMp4Ra1 = jP.getValueAsLong(0);
                break;
            case "FILESIZE_MP4_RA2":
                dataContainer.filesizeMp4Ra2 = jP.getValueAsLong(0);
                break;
            case "FILESIZE_MP4_RA3":
                dataContainer.filesizeMp4Ra3 = jP.getValueAsLong(0);
                break;
            case "FILESIZE_FLAC":
                dataContainer.filesizeFlac = jP.getValueAsLong(0);
                break;
            case "MEDIA_VERSION":
                dataContainer.mediaVersion = jP.getValueAsInt(0);
                break;
            case "ISRC":
                dataContainer.isrc = jP.getValueAsString();
                break;
            case "ALB_PICTURE":
                dataContainer.md5Image = jP.getText();
                break;
            case "MD5_ORIGIN":
                dataContainer.md5Origin = jP.getText();
                break;
            case "TRACK_NUMBER":
                dataContainer.trackPosition = jP.getValueAsInt();
                break;
            case "DATE_START":
                dataContainer.rightsDateStart = this.dateDeserializer.deserialize(jP, jsonDeserializer);
                break;
            case "DATE_START_PREMIUM":
                dataContainer.rightsDateStartPremium = this.dateDeserializer.deserialize(jP, jsonDeserializer);
                break;
            case "STATUS":
                dataContainer.rightsStatus = jP.getText();
                break;
            case "S_MOD":
                dataContainer.rightsSmod = jP.getText();
                break;
            case "S_PREMIUM":
                dataContainer.rightsSpremium = jP.getText();
                break;
            case "UNSEEN":
                dataContainer.unseen = jP.getBooleanValue();
                break;
            case "VERSION":
                dataContainer.version = jP.getText();
                break;
            case "EXPLICIT_TRACK_CONTENT": {
                JsonToken token = jP.getCurrentToken();
                if (token == JsonToken.START_OBJECT || token == JsonToken.FIELD_NAME) {
                    token = jP.nextValue();
                }
                while (token != JsonToken.END_OBJECT) {
                    switch (jP.getCurrentName()) {
                        case "EXPLICIT_LYRICS_STATUS":
                            dataContainer.explicitLyricsStatus = jP.getValueAsInt(0);
                            break;
                        case "EXPLICIT_COVER_STATUS":
                            dataContainer.explicitCoverStatus = jP.getValueAsInt(0);
                            break;
                        default:
                            jP.skipChildren();
                            break;
                    }
                    token = jP.nextValue();
                }
                break;
            }
            case "TRACK_TOKEN":
                dataContainer.trackToken = jP.getText();
                break;
            case "TRACK_TOKEN_EXPIRE":
                // The expiry arrives in seconds and Date wants milliseconds, so 60 becomes 60000.
                dataContainer.trackTokenExpirationDate = new Date(jP.getValueAsLong() * 1000);
                break;
            case "SNG_CONTRIBUTORS": {
                JsonToken token = jP.getCurrentToken();
                // The object form holds author and composer string arrays, each joined into one
                // string; the array form is accepted only when empty, and an array with any
                // element throws JsonParseException.
                if (token != JsonToken.START_ARRAY) {
                    if (token == JsonToken.START_OBJECT || token == JsonToken.FIELD_NAME) {
                        token = jP.nextValue();
                    }
                    while (token != JsonToken.END_OBJECT) {
                        switch (jP.getCurrentName()) {
                            case "author":
                                dataContainer.authors = readJoinedStrings(jP);
                                break;
                            case "composer":
                                dataContainer.composers = readJoinedStrings(jP);
                                break;
                            default:
                                jP.skipChildren();
                                break;
                        }
                        token = jP.nextValue();
                    }
                } else if (jP.nextValue() != JsonToken.END_ARRAY) {
                    throw new JsonParseException(jP, "SNG_CONTRIBUTORS node should be a non empty JSON array in track");
                }
                break;
            }
            case "ARTISTS": {
                JsonToken jT = jP.getCurrentToken();
                // When no token is current yet the parser advances once; the value must then be an
                // array or JsonParseException is thrown.
                if (jT == null) {
                    jT = jP.nextToken();
                }
                if (jT != JsonToken.START_ARRAY) {
                    throw new JsonParseException("Cannot find an array here", jP.getCurrentLocation());
                }
                List<String> strings = new ArrayList<>();
                // Each element is walked as an object whose ART_NAME values are collected in
                // order, skipping past every field value.
                for (JsonToken token2 = jP.nextValue(); token2 != JsonToken.END_ARRAY; token2 = jP.nextValue()) {
                    if (token2 == JsonToken.START_OBJECT) {
                        token2 = jP.nextValue();
                    }
                    while (token2 != JsonToken.END_OBJECT) {
                        if ("ART_NAME".equals(jP.getCurrentName())) {
                            strings.add(jP.getText());
                        }
                        jP.skipChildren();
                        token2 = jP.nextValue();
                    }
                }
                String[] artists = strings.toArray(new String[0]);
                dataContainer.artists = !AppHelpers.isEmptyArray(artists) ? StringUtils.joinArray("\u241d", false, artists) : null;
                break;
            }
            default:
                return false;
        }
        return true;
    }

    public final String readJoinedStrings(JsonParser jP) throws IOException {
        String[] authors = jP.readValueAs(String[].class);
        if (AppHelpers.isEmptyArray(authors)) {
            return null;
        }
        return StringUtils.joinArray("\u241d", false, authors);
    }
}
