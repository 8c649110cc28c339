package app.data.playlist;

import app.network.exceptions.NetworkException;

import f.a.d.f_2;
import f.a.q;

import java.util.Locale;

public class RemovePlaylistMapper implements f_2<Object, q<String>> {

    public final String playlistId;
    public final String userId;

    public RemovePlaylistMapper(PlaylistRemover remover, String playlistId, String userId) {
        this.playlistId = playlistId;
        this.userId = userId;
    }

    @Override
    public q<String> apply(Object wrapper) {

        // wrapper must be a Boolean. Any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        if ((Boolean) wrapper) {
            return q.a(playlistId);
        }
        // On false, q.a gets a NetworkException naming both ids instead of the id.
        return q.a(new NetworkException(String.format(Locale.ENGLISH, "The request for removing the playlist with ID: %1$s for user ID: %2$s was not successful.", playlistId, userId)));
    }
}
