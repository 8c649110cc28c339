/*
 * Flat-mapping function that turns the boolean result of adding a playlist into a Single. It holds
 * the repository, playlist id and user id passed at construction, and NameMatchFilter reads the
 * playlist id back from it.
 */
package app.library;

import androidx.annotation.NonNull;
import app.network.exceptions.NetworkException;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Locale;

public final class PlaylistCreatedMapper<T, R> implements Function<Boolean, Single<String>> {
    public final String userId;
    public final FavouritePlaylistRepository playlistApi;
    public final String playlistId;

    public PlaylistCreatedMapper(FavouritePlaylistRepository favouritePlaylistRepository, String playlistId, String userId) {
        this.playlistApi = favouritePlaylistRepository;
        this.playlistId = playlistId;
        this.userId = userId;
    }

    @Override
    @NonNull
    public final Single<String> apply(@NonNull Boolean wasSuccessful) {
        Single<String> result;
        // True emits the stored user id after calling fetchPlaylistFiltered; false becomes a
        // NetworkException error, so downstream never receives false.
        if (wasSuccessful.booleanValue()) {
            // The fetch is subscribed and then left alone. Its items and errors are dropped, and
            // the returned Single does not wait for it, so the user id is emitted even if the
            // fetch fails.
            this.playlistApi.fetchPlaylistFiltered(this.playlistId, new NameMatchFilter(this), false)
                    .subscribe(playlist -> { }, error -> { });
            result = Single.just(this.userId);
        } else {
            result = Single.error(new NetworkException(String.format(Locale.ENGLISH, "The request for adding the playlist with ID: %1$s for user ID: %2$s was not successful.", new Object[]{this.userId, this.playlistId})));
        }
        return result;
    }
}
