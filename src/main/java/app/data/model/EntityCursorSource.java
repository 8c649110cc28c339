/*
 * Joins CloseableCursor iteration over T with per-row AlbumData getters in one type.
 */
package app.data.model;

public interface EntityCursorSource<T extends Searchable> extends CloseableCursor<T>, AlbumData {
}
