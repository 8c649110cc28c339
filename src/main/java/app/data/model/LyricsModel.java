/*
 * Marker interface with no members, shared by Lyrics and its cursor mapper.
 */
package app.data.model;

public interface LyricsModel {

}
