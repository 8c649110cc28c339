/*
 * Joins CloseableCursor and EntityMarker for playlist models and adds no members.
 */
package app.data.model;

public interface PlaylistSource<T extends PlaylistModel> extends CloseableCursor<T>, EntityMarker {
}
