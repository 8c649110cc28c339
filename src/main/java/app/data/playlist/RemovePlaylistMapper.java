/*
 * Turns a Boolean outcome into a Single: true emits the stored playlist id, and false fails with a
 * NetworkException.
 */
package app.data.playlist;

import app.network.exceptions.NetworkException;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.Locale;

public class RemovePlaylistMapper implements Function<Object, Single<String>> {

    public final String playlistId;
    public final String userId;

    public RemovePlaylistMapper(PlaylistRemover remover, String playlistId, String userId) {
        this.playlistId = playlistId;
        this.userId = userId;
    }

    @Override
    public Single<String> apply(Object wrapper) {

        // A non-Boolean input throws ClassCastException and null throws NullPointerException,
        // instead of producing an error Single.
        if ((Boolean) wrapper) {
            return Single.just(playlistId);
        }
        // On false, Single.error gets a NetworkException naming both ids instead of the id.
        return Single.error(new NetworkException(String.format(Locale.ENGLISH, "The request for removing the playlist with ID: %1$s for user ID: %2$s was not successful.", playlistId, userId)));
    }
}
