/*
 * Marker interface with no members, shared by ArtistHighlight and its cursor mapper.
 */
package app.data.model;

public interface ArtistHighlightModel {

}
