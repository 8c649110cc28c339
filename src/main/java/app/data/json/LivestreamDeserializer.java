/*
 * Builds a live-stream entity from a flat or nested JSON object, collecting metadata fields and
 * stream URLs keyed by bitrate and codec. deserialize walks the top-level values and hands each to
 * parseInto. parseInto sets the simple fields, and for container keys and numeric keys it calls
 * parseBody, which loops back into parseInto for the inner fields. The bitrate field is state
 * shared by these calls: a numeric key sets it, so the aac and mp3 entries inside that key are
 * stored under the nearest supported bitrate. Bitrate tables are loaded into cache on first use
 * and reused by later calls on the same instance.
 */
package app.data.json;

import android.text.TextUtils;

import app.audio.AudioCodecs;
import app.audio.NearestValueLookup;
import app.json.mapping.ReusableParser;
import app.data.model.BaseLiveStreamingEntity;
import app.data.model.BaseLiveStreamingEntity.Builder;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import lombok.SneakyThrows;

public class LivestreamDeserializer extends JsonDeserializer<BaseLiveStreamingEntity> implements ReusableParser<BaseLiveStreamingEntity.Builder> {
    /**
     * Holds the AAC table in primary and the MP3 table in secondary, each filled the first time
     * that codec is met.
     */
    public final NearestValueLookup cache = new NearestValueLookup();
    /**
     * Bitrate of the last numeric key read in the current entity, or -1 before any such key;
     * deserialize resets it for each entity.
     */
    public int bitrate = -1;

    @Override
    @SneakyThrows
    public BaseLiveStreamingEntity deserialize(JsonParser p, DeserializationContext ctxt) {
        JsonToken token = p.getCurrentToken();
        // A parser that has not yet advanced has no current token, so the first one is pulled
        // here.
        if (token == null) {
            token = p.nextToken();
        }

        // An empty array stands for no entity
        if (token == JsonToken.START_ARRAY) {
            // Only an empty array is accepted as no entity; any element makes this throw.
            if (p.nextToken() != JsonToken.END_ARRAY) {
                throw new JsonParseException("Found array instead of object", p.getCurrentLocation());
            }
            return null;
        }

        // Moves from the opening brace or a field name to the first value, so each loop pass
        // starts on a value whose current name is its key. For an empty object this yields
        // END_OBJECT and the loop never runs.
        if (token == JsonToken.FIELD_NAME || token == JsonToken.START_OBJECT) {
            token = p.nextValue();
        }

        bitrate = -1;
        final Builder result = newTarget();

        // Each pass handles one field value. Values that parseInto rejects are skipped whole with
        // skipChildren, so a nested object or array doesn't shift the loop onto its inner tokens.
        while (token != JsonToken.END_OBJECT) {
            if (!parseInto(p, result)) {
                p.skipChildren();
            }
            token = p.nextValue();
        }

        return result.build();
    }

    @Override
    public Builder newTarget() {
        return new Builder();
    }

    @Override
    public boolean parseInto(JsonParser p, Builder target) throws IOException {
        final String name = p.getCurrentName();

        switch (name) {
            case "LIVESTREAM_ID":
                target.setId(p.getValueAsString());
                return true;
            case "LIVESTREAM_TITLE":
                target.setTitle(p.getValueAsString());
                return true;
            case "LIVESTREAM_DESCRIPTION":
                target.setDescription(p.getValueAsString());
                return true;
            case "LIVESTREAM_IMAGE_MD5":
                target.setMd5Image(p.getValueAsString());
                return true;
            case "LIVESTREAM_TARGET":
                target.setTarget(p.getValueAsString());
                return true;
                case"LIVESTREAM_COUNTRY":
                    target.setCountry(p.getValueAsString());
                    return true;
            case "LIVESTREAM_IS_FINGERPRINTED":
                target.setFingerprinted(p.readValueAs(boolean.class));
                return true;
            // Both container keys recurse, so their inner fields land in the same builder as the
            // top-level ones.
            case "LIVESTREAM_URLS":
                parseBody(target, p);
                return true;
            case "data":
                parseBody(target, p);
                return true;
            case "total":
                // getIntValue needs a numeric token and throws on a string value, unlike the
                // getValueAs calls used elsewhere.
                target.setTotal(p.getIntValue());
                return true;
            case "count":
                target.setCount(p.getIntValue());
                return true;
            case "version":
                target.setVersion(p.getIntValue());
                return true;
            case "aac":
                final String aacUrl = p.getValueAsString();
                // A URL is stored only after some numeric key has set bitrate. For an "aac" entry
                // inside key "128", put receives findNearestValue(128, 6, the AAC table) with the
                // URL.
                if (bitrate != -1 && aacUrl != null) {
                    if (cache.primary == null) {
                        cache.primary = AudioCodecs.aacBitrates();
                    }
                    target.put(NearestValueLookup.findNearestValue(bitrate, 6 /* AAC */, cache.primary), aacUrl);
                }
                return true;
            case "mp3":
                final String mp3Url = p.getValueAsString();
                // Works the same way as aac, but with codec id 1 and the MP3 table held in
                // cache.secondary.
                if (bitrate != -1 && mp3Url != null) {
                    if (cache.secondary == null) {
                        cache.secondary = AudioCodecs.mp3Bitrates();
                    }
                    target.put(NearestValueLookup.findNearestValue(bitrate, 1 /* MP3 */, cache.secondary), mp3Url);
                }
                return true;
            default:
                // This local shadows the field, so a key that isn't a bitrate can't clear the one
                // in effect.
                int bitrate = -1;
                // isDigitsOnly admits only keys such as "128". A digit string too long for an int
                // makes parseInt throw, and the catch leaves the value at -1.
                if (!TextUtils.isEmpty(name) && TextUtils.isDigitsOnly(name)) {
                    // this may be a bitrate list of urls
                    try {
                        bitrate = Integer.parseInt(name);
                        // Numbers outside 32 to 320 are not bitrates: "16" or "1000" end up
                        // returning false, and their value is skipped.
                        if (bitrate < 32 || bitrate > 320) bitrate = -1;
                    } catch (NumberFormatException ignored) {}
                }

                if (bitrate != -1) {
                    // try parsing bitrate URLs in bulk
                    this.bitrate = bitrate;

                    // The value of a bitrate key is read as a container of codec URLs, with
                    // this.bitrate already set so the aac and mp3 cases use it.
                    parseBody(target, p);
                    return true;
                }
        }

        // False tells the caller to skip the whole value.
        return false;
    }

    /**
     * Reads every field or element of the container the parser is on and feeds each to parseInto.
     * On the opening token or a field name it first advances to the first inner value, and an
     * empty container returns at once. The loop stops at the first closing token. That token is
     * the container's own, because skipChildren consumes skipped structures and recursive calls
     * consume recognised ones.
     */
    public final void parseBody(Builder builder, JsonParser p) throws IOException {
        JsonToken token2 = p.getCurrentToken();

        if (token2 == JsonToken.START_OBJECT || token2 == JsonToken.FIELD_NAME || token2 == JsonToken.START_ARRAY) {
            token2 = p.nextValue();
        }

        if (token2 == JsonToken.END_OBJECT || token2 == JsonToken.END_ARRAY) {
            // empty object or array
            return;
        }

        while (token2 != JsonToken.END_OBJECT && token2 != JsonToken.END_ARRAY) {
            if (!parseInto(p, builder)) {
                p.skipChildren();
            }
            token2 = p.nextValue();
        }
    }
}
