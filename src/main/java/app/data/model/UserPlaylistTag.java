/*
 * An empty marker interface that declares no methods.
 */
package app.data.model;

public interface UserPlaylistTag {
}
