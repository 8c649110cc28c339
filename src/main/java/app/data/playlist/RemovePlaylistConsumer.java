/*
 * Reacts to a Boolean outcome. On true it starts a filtered playlist reload through
 * PlaylistRemover, using the profile predicate from the stored params, and then passes the user id
 * to onSuccess. On false it does nothing.
 */
package app.data.playlist;

import app.data.playlist.params.PlaylistParams;

import io.reactivex.functions.Consumer;

public class RemovePlaylistConsumer implements Consumer<Object> {
    public final PlaylistRemover remover;
    public final String playlistId;
    public final PlaylistParams params;
    public final Consumer<String> onSuccess;
    public final String userId;

    public RemovePlaylistConsumer(PlaylistRemover remover, String playlistId,
                                  PlaylistParams params, Consumer<String> onSuccess,
                                  String userId) {
        this.remover = remover;
        this.playlistId = playlistId;
        this.params = params;
        this.onSuccess = onSuccess;
        this.userId = userId;
    }

    @Override
    public void accept(Object wrapper) throws Exception {
        // The cast expects a Boolean: any other type throws ClassCastException and null throws
        // NullPointerException on unboxing, and both propagate out of accept.
        if ((Boolean) wrapper) {

            // Reloads the playlist network-first, since primaryPlayer is false, and subscribes to it before
            // onSuccess runs. onSuccess receives userId, not the playlist id.
            remover.fetchPlaylistFiltered(playlistId, params.profilePredicate, false)
                    .subscribe(result -> { }, error -> { });
            onSuccess.accept(userId);
        }
    }
}
