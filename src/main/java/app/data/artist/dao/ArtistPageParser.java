/*
 * Moves a streaming JSON parser from the start of a result array to the value of one named field
 * in the array's first object, skipping every field before it. The parser must stand on the
 * array's opening token, and on return it rests on the section's value, ready for a converter to
 * read.
 */
package app.data.artist.dao;

import app.api.error.ApiException;
import app.network.exceptions.ParseException2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public class ArtistPageParser {

    /**
     * Both shape checks and a missing section raise PARSING_INVALID, and I/O failures are wrapped
     * in ParseException2.
     */
    public void seekSection(final JsonParser jp, final String sectionName) throws ApiException, ParseException2 {
        try {
            JsonToken token = jp.getCurrentToken();
            if (token != JsonToken.START_ARRAY) {
                throw ApiException.create(ApiException.ErrorType.PARSING_INVALID, "Result node should be a JSON array in artist page converter");
            }
            token = jp.nextToken();
            if (token != JsonToken.START_OBJECT) {
                throw ApiException.create(ApiException.ErrorType.PARSING_INVALID, "Result array should contain one section in artist page converter");
            }
            token = jp.nextValue();
            String fieldName = jp.getCurrentName();
            // skip the other sections until the requested one or the end of the object
            while (!sectionName.equals(fieldName) && token != JsonToken.END_OBJECT) {
                // skipChildren jumps past a nested object or array and does nothing for a scalar,
                // so for [{"A":{...},"DISCOGRAPHY":[...]}] the A object is skipped and the loop
                // stops on DISCOGRAPHY's array start.
                jp.skipChildren();
                token = jp.nextValue();
                fieldName = jp.getCurrentName();
            }
            // Reached when the object ends with no matching name, for example when the first
            // object is empty.
            if (!sectionName.equals(fieldName)) {
                throw ApiException.create(ApiException.ErrorType.PARSING_INVALID, String.format("%1$s node not found for this artist page request", sectionName));
            }
        } catch (final IOException e) {
            throw new ParseException2(e);
        }
    }
}
