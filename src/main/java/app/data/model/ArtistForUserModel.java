/*
 * Marker interface with no members, tying ArtistForUser types to UserPlaylistTag.
 */
package app.data.model;

public interface ArtistForUserModel extends UserPlaylistTag {

}
