/*
 * Enumerates the four kinds of content: artist, playlist, favorite playlist, album.
 */
package app.content.model;

public enum ContentType {
    Artist,
    Playlist,
    FavoritePlaylist,
    Album
}
