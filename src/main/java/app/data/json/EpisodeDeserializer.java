/*
 * Fills an Episode from an episode JSON object whose keys are upper-case names, one field per
 * readField call. Most values are stored as text, strings or longs straight from the parser. The
 * publish timestamp is handed to the date deserializer given to the constructor, so the caller
 * chooses the expected date format.
 */
package app.data.json;

import app.data.model.Episode;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Date;

public class EpisodeDeserializer extends ObjectDeserializer<Episode> {
    /**
     * Called with the same parser and context for EPISODE_PUBLISHED_TIMESTAMP; it must be set
     * whenever that key can appear.
     */
    public JsonDeserializer<Long> dateDeserializer;

    public EpisodeDeserializer(JsonDeserializer<Long> dateDeserializer) {
        this.dateDeserializer = dateDeserializer;
    }

    @Override
    public Episode createInstance() {
        return new Episode();
    }

    @Override
    public boolean readField(Episode episode, JsonParser p, DeserializationContext ctxt) throws IOException {
        switch (p.getCurrentName()) {
            case "AVAILABLE":
                episode.available = (Boolean) p.readValueAs(Boolean.class);
                return true;
            case "DURATION":
            // Both keys write the same field, so when both are present the later one in the input
            // wins.
            case "EPISODE_DURATION":
                // getValueAsLong returns 0 for non-numeric values; for example, "abc" gives a
                // duration of 0.
                episode.duration = p.getValueAsLong();
                return true;
            case "EPISODE_DESCRIPTION":
                episode.description = p.getText();
                return true;
            case "EPISODE_DIRECT_STREAM_URL":
                episode.externalUrl = p.getValueAsString();
                return true;
            case "EPISODE_ID":
                episode.episodeId = p.getValueAsString();
                return true;
            case "EPISODE_PUBLISHED_TIMESTAMP":
                episode.releaseDate = (Long) this.dateDeserializer.deserialize(p, ctxt);
                return true;
            case "EPISODE_TITLE":
                episode.title = p.getText();
                return true;
            case "MD5_32":
                episode.md532 = p.getText();
                return true;
            case "MD5_64":
                episode.md564 = p.getText();
                return true;
            case "MD5_ORIGIN":
                episode.md5Origin = p.getText();
                return true;
            case "SHOW_ART_MD5":
                episode.picture = p.getText();
                return true;
            case "SHOW_ID":
                episode.podcastId = p.getValueAsString();
                return true;
            case "SHOW_IS_DIRECT_STREAM":
                episode.directStreaming = (Boolean) p.readValueAs(Boolean.class);
                return true;
            case "SHOW_NAME":
                episode.podcastTitle = p.getValueAsString();
                return true;
            case "TRACK_TOKEN":
                episode.trackToken = p.getText();
                return true;
            // The seconds value is multiplied by 1000 for the millisecond Date constructor, so 90
            // becomes 90000 ms after the epoch. The product is computed in long, not int.
            case "TRACK_TOKEN_EXPIRE":
                // Expiry is sent in seconds
                episode.trackTokenExpirationDate = new Date(p.getValueAsLong() * 1000);
                return true;
            case "__TYPE__":
                episode.type = p.getText();
                return true;
            case "FILESIZE_MP3_32":
                // The explicit default of 0 is stored when the size does not read as a number,
                // such as null or non-numeric text.
                episode.fileSize32 = p.getValueAsLong(0);
                return true;
            case "FILESIZE_MP3_64":
                episode.fileSize64 = p.getValueAsLong(0);
                return true;
            default:
                return false;
        }
    }
}
