/*
 * A single-method factory contract; AlbumCursorWrapper implements it to build one Album per cursor
 * row.
 */
package app.data.model;

public interface Creator<T> {
    T create();
}
