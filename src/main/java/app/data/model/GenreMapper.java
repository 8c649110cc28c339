/*
 * Builds Genre objects from a database cursor: the constructor resolves each column index once,
 * and every create call reads the row the cursor currently stands on, so the caller moves the
 * cursor between calls and the cursor must keep the same columns for the mapper's life.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.GenreDao.GenreColumns;

import static app.util.AppHelpers.getIntegerValue;
import static app.util.AppHelpers.getStringOrNull;

/**
 * Reads a Genre from the row the cursor stands on; column indexes are looked up once.
 */
public class GenreMapper implements Creator<Genre> {
    public final Cursor cursor;
    public final int idIndex;
    public final int nameIndex;
    public final int pictureIndex;
    public final int payloadIndex;
    public final int statusIndex;

    public GenreMapper(Cursor cursor) {
        this.cursor = cursor;
        // getColumnIndex gives -1 for a column the query did not select, and that index is stored
        // as it is.
        idIndex = cursor.getColumnIndex(GenreColumns.idColumn.name);
        nameIndex = cursor.getColumnIndex(GenreColumns.nameColumn.name);
        pictureIndex = cursor.getColumnIndex(GenreColumns.pictureColumn.name);
        payloadIndex = cursor.getColumnIndex(GenreColumns.payloadColumn.name);
        statusIndex = cursor.getColumnIndex(GenreColumns.statusColumn.name);
    }

    @Override
    public Genre create() {
        // A new Genre per call, so objects from earlier rows are not overwritten.
        Genre genre = new Genre();
        genre.genreId = getStringOrNull(cursor, idIndex);
        genre.name = getStringOrNull(cursor, nameIndex);
        genre.picture = getStringOrNull(cursor, pictureIndex);
        genre.payload = getStringOrNull(cursor, payloadIndex);
        genre.status = getIntegerValue(cursor, statusIndex);
        return genre;
    }
}
