/*
 * Maps one podcast JSON field at a time onto a Podcast, accepting both the SHOW_ and the PODCAST_
 * key for each value, so either response shape fills the same fields. Unknown names return false.
 * PodcastSubscriptionDeserializer reuses readField for everything except its added date.
 */
package app.data.json;

import app.data.model.Podcast;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class PodcastDeserializer extends ObjectDeserializer<Podcast> {
    public PodcastDeserializer(JsonDeserializer<Long> dateDeserializer) {}

    @Override
    public Podcast createInstance() {
        return new Podcast();
    }

    @Override
    public boolean readField(Podcast target, JsonParser p, DeserializationContext ctxt) throws IOException {
        final String name = p.getCurrentName();

        switch (name) {
            // When both spellings of a key appear, the later one wins; the same holds for each
            // paired case below.
            case "PODCAST_ID":
            case "SHOW_ID":
                target.id = p.getValueAsString();
                return true;
            case "PODCAST_NAME":
            case "SHOW_NAME":
                target.title = p.getText();
                return true;
            case "SHOW_DESCRIPTION":
            case "PODCAST_DESCRIPTION":
                target.description = p.getText();
                return true;
            case "NB_FAN":
                // getValueAsLong yields 0 instead of throwing when the value is null or not a
                // number.
                target.fans = p.getValueAsLong();
                return true;
            case "SHOW_ART_MD5":
            case "PODCAST_IMAGE_MD5":
                final String md5Image = p.getValueAsString();
                target.md5Image = md5Image;
                return true;
            case "SHOW_IS_ADVERTISING_ALLOWED":
            case "PODCAST_IS_ADVERTISING_ALLOWED":
                // Booleans are read through the codec as boxed Boolean values, so a JSON null
                // gives null rather than false.
                final Boolean isAdvAllowed = p.getCodec().readValue(p, Boolean.class);
                target.adsAllowed = isAdvAllowed;
                return true;
            case "__TYPE__":
                target.type = p.getText();
                return true;
            case "SHOW_IS_DIRECT_STREAM":
            case "PODCAST_IS_DIRECT_STREAM":
                final Boolean isDirectStream = p.getCodec().readValue(p, Boolean.class);
                target.directStreaming = isDirectStream;
                return true;
            case "SHOW_IS_DOWNLOAD_ALLOWED":
            case "PODCAST_IS_DOWNLOAD_ALLOWED":
                final Boolean isDownloadAllowed = p.getCodec().readValue(p, Boolean.class);
                target.downloadable = isDownloadAllowed;
                return true;
            default:
                return false;
        }

    }
}
