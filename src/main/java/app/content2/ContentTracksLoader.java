package app.content2;

import app.content.ContentRepository;
import app.content.model.ContentItem;
import app.data.model.Track;

import io.reactivex.Observable;

import java.util.List;

public final class ContentTracksLoader {
    public final ContentRepository coreApiManager;

    public ContentTracksLoader(ContentRepository coreApiManager) {
        this.coreApiManager = coreApiManager;
    }

    public final Observable<List<Track>> loadTracks(ContentItem contentData) {
        switch (contentData.getType()) {
            case Playlist:
                return this.loadPlaylistTracks(contentData, false);
            case FavoritePlaylist:
                return this.loadPlaylistTracks(contentData, true);
            case Album:
                // Albums and playlists are looked up by getId(), so a null value yields an
                // error stream and the repository is never called.
                if (contentData.getId() != null) {
                    return this.coreApiManager.getAlbumTracks(contentData.getId(), false);
                }

                Observable<List<Track>> observable = Observable.error(new IllegalArgumentException("Invalid Id for album"));
                return observable;
            // Unsupported types fail through the returned Observable rather than by throwing to
            // the caller.
            default:
                observable = Observable.error(new IllegalArgumentException("Invalid type for content data " + contentData.getType() + '.'));
                return observable;
        }
    }

    /**
     * The favourite flag is passed straight to the repository; a null getId() gives an error
     * Observable instead.
     */
    public final Observable<List<Track>> loadPlaylistTracks(ContentItem contentData, boolean favourite) {
        Observable<List<Track>> observable;
        if (contentData.getId() != null) {
            observable = coreApiManager.getPlaylistSongs(contentData.getId(), favourite, false);
        } else {
            observable = Observable.error(new IllegalArgumentException("Invalid Id for playlist"));
        }

        return observable;
    }
}
