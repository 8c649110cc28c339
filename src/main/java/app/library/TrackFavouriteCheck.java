/*
 * Checks whether a track is stored in the user's default playlist in the local database and
 * returns the answer as a Single of Boolean. FavouritePlaylistRepository creates one through
 * Single.defer for each isTrackFavourite call.
 */
package app.library;

import app.database.core.AppDatabase;
import app.data.model.Track;
import app.data.model.TrackForPlaylist;
import app.data.dao.Pair2;

import java.util.concurrent.Callable;

public final class TrackFavouriteCheck<V> implements Callable {
    public final FavouritePlaylistRepository repository;
    public final String trackId;

    public TrackFavouriteCheck(FavouritePlaylistRepository favouritePlaylistRepository, String trackId) {
        this.repository = favouritePlaylistRepository;
        this.trackId = trackId;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Track track;
        String favouritesPlaylistId = this.repository.authSession.loadUserAuthData().getDefaultPlaylistId();
        boolean isFavourite = true;
        // An empty track id skips the database and counts as not a favourite.
        if (this.trackId.length() > 0) {
            AppDatabase appDatabase = this.repository.spongeController.cacheStore;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) appDatabase, "spongeController.dzDatabaseHelper");
            // The DAO lookup is keyed by the pair of the track id and the default playlist id
            // taken from the stored auth data.
            track = (TrackForPlaylist) appDatabase.playlistTrackDao.findById(new Pair2(this.trackId, favouritesPlaylistId));
        } else {
            track = null;
        }
        // A row that exists but reports itself unavailable also gives false, so only a stored
        // track that is available counts as a favourite.
        if (track == null || !track.isAvailable()) {
            isFavourite = false;
        }
        io.reactivex.Single single = io.reactivex.Single.just(Boolean.valueOf(isFavourite));
        return single;
    }
}
