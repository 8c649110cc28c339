/*
 * Combines the CloseableCursor and UserItem contracts for cursors over favouritable albums and
 * declares nothing itself.
 */
package app.data.model;

public interface CloseableAlbumCursor<T extends FavouritableAlbum> extends CloseableCursor<T>, UserItem {

}
