/*
 * Reads a favourited playlist entry into a UserPlaylist: the favourite date is handled here, and
 * every other field goes to a PlaylistDeserializer. Because a UserPlaylist is passed to
 * PlaylistDeserializer.readField, which takes a Playlist, UserPlaylist must be a Playlist subtype.
 */
package app.data.json;

import app.data.model.UserPlaylist;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class FavoritesDeserializer extends ObjectDeserializer<UserPlaylist> {
    public JsonDeserializer<Long> dateDeserializer;
    public PlaylistDeserializer playlistDeserializer;

    public FavoritesDeserializer(PlaylistDeserializer playlistDeserializer, JsonDeserializer<Long> dateDeserializer) {
        this.playlistDeserializer = playlistDeserializer;
        this.dateDeserializer = dateDeserializer;
    }

    @Override
    public UserPlaylist createInstance() {
        return new UserPlaylist();
    }

    @Override
    public boolean readField(UserPlaylist target, JsonParser p, DeserializationContext ctxt) throws IOException {
        final String name = p.getCurrentName();

        // A parser with no current name makes this switch throw NullPointerException.
        switch (name) {
            case "DATE_FAVORITE":
                // The injected date deserializer reads the value the parser is on, and its Long
                // becomes addedTime.
                target.addedTime = dateDeserializer.deserialize(p, ctxt);
                return true;
            default:
                // Any name not handled here is tried as a playlist field, and the delegate's true
                // or false result is passed straight back.
                return playlistDeserializer.readField(target, p, ctxt);
        }
    }
}
