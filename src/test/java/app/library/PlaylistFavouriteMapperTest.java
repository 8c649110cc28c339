/*
 * Checks that PlaylistCreatedMapper turns a false result into an error with no value: a
 * NetworkException whose message names the two ids passed to its constructor.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.network.exceptions.NetworkException;
import io.reactivex.observers.TestObserver;
import org.junit.Test;

public class PlaylistFavouriteMapperTest {

    @Test
    public void failedAddBecomesNetworkErrorNamingPlaylistThenUser() {
        // FavouritePlaylistRepository passes (this, userToken, playlistId).
        TestObserver<String> observer = new PlaylistCreatedMapper<Boolean, String>(null, "token-7", "playlist-42")
                .apply(false).test();
        // No value may be emitted before the error arrives.
        observer.assertNoValues();
        Throwable error = observer.errors().get(0);
        assertTrue(error instanceof NetworkException);
        assertEquals("The request for adding the playlist with ID: playlist-42 for user ID: token-7 was not successful.",
                error.getMessage());
    }
}
