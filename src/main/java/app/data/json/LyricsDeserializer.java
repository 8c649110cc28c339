/*
 * Fills a Lyrics object one field at a time from the JSON field the parser is on, returning false
 * for names it doesn't know. Text fields are copied as strings. The sync data, which may be an
 * object or an array, is read as a tree and kept as JSON text.
 */
package app.data.json;

import app.data.model.Lyrics;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

public class LyricsDeserializer extends ObjectDeserializer<Lyrics> {
    @Override
    public Lyrics createInstance() {
        return new Lyrics();
    }

    @Override
    public boolean readField(Lyrics target, JsonParser p, DeserializationContext ctxt) throws IOException {
        final String name = p.getCurrentName();

        switch (name) {
            case "LYRICS_ID":
                target.mId = p.getValueAsString();
                return true;
            case "LYRICS_TEXT":
                // getText returns the token's text, so a JSON null gives the string "null" here,
                // whereas getValueAsString above gives Java null.
                final String entText = p.getText();
                target.mText = entText;
                return true;
            case "LYRICS_WRITERS":
                final String writers = p.getText();
                target.mWriters = writers;
                return true;
            case "LYRICS_COPYRIGHTS":
                final String copyrights = p.getText();
                target.mCopyrights = copyrights;

                return true;
            case "LYRICS_SYNC_JSON":
                // readValueAsTree consumes the whole nested value, so the caller resumes after it,
                // and the type marker is set to 0 with it.
                final TreeNode syncJson = p.readValueAsTree();
                target.mSyncJson = syncJson.toString();
                target.mSyncJsonType = 0;
                return true;
            default:
                return false;
        }
    }
}
