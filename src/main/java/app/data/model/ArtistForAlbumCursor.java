package app.data.model;

import android.database.Cursor;

import app.data.dao.ArtistsForAlbumDao;
import app.util.AppHelpers;

/**
 * Implementation of a {@link Creator} for {@link ArtistForAlbum} and its subclasses.<br/>
 * It populates instances with the content of the {@link Cursor}.<br/>
 * This {@link Cursor} will not be closed automatically when calling {@link #create()}.
 *
 * @param <T> the type of {@link ArtistForAlbum}
 */
public class ArtistForAlbumCursor<T extends ArtistForAlbum> extends CursorMapper<T> implements ColumnSource {

    // the index of the different columns for the cursor
    public int roleIndex;
    public int albumIdIndex;

    /**
     * Constructor which caches the indexes in the given cursor already.
     *
     * @param cursor the cursor to save when used
     */
    public ArtistForAlbumCursor(Cursor cursor) {
        // The base constructor resolves the artist columns first. Only the role and album id
        // columns are added here.
        super(cursor);
        roleIndex = cursor.getColumnIndex(ArtistsForAlbumDao.ArtistsForAlbumColumns.roleColumn.name);
        albumIdIndex = cursor.getColumnIndex(ArtistsForAlbumDao.ArtistsForAlbumColumns.albumIdColumn.name);
    }

    @Override
    public void populate(T artistForAlbum) {
        // Fills the base artist fields first, then the role and album id. An override therefore
        // extends the artist mapping instead of replacing it.
        super.populate(artistForAlbum);
        artistForAlbum.role = AppHelpers.getStringOrNull(cursor, roleIndex);
        artistForAlbum.albumId = AppHelpers.getStringOrNull(cursor, albumIdIndex);
    }

    /**
     * Without this override, the base create2 would pass a plain Artist to this populate, and the
     * generated cast to ArtistForAlbum would throw a ClassCastException.
     */
    @Override
    public T create() {
        ArtistForAlbum artistForAlbum = new ArtistForAlbum();
        this.populate((T) artistForAlbum);
        return (T) artistForAlbum;
    }
}
