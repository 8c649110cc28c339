/*
 * On a permission error, records the playlist named by itemId as not public in the playlist table,
 * then rethrows; every other error is rethrown untouched, so convert never returns a value.
 */
package app.data.artist.error;

import app.api.error.ApiException;
import app.cache.loader.ErrorConverter;
import app.data.dao.PlaylistTable;
import app.data.model.Playlist;
import app.network.exceptions.RequestException;

public class PermissionErrorHandler<T> implements ErrorConverter<T> {

    public final PlaylistTable store;
    public final String itemId;

    public PermissionErrorHandler(final PlaylistTable store, final String itemId) {
        this.store = store;
        this.itemId = itemId;
    }

    @Override
    public T convert(final ApiException error) throws ApiException {
        if(error.type== ApiException.ErrorType.PERMISSION_ERROR) {
            // mark the playlist as no longer public
            final Playlist playlist = new Playlist();
            playlist.mId = itemId;
            playlist.mPublic = false;
            try {
                if (false) {
                    throw (RequestException) null;
                }
                // Only the id and the public flag are set on this playlist. A RequestException
                // from the store is caught, so the original ApiException is still thrown.
                store.insertOrUpdate(playlist, true);
            } catch (final RequestException e) {
                (new Object[1])[0] = playlist;
            }
        }
        throw error;
    }
}
