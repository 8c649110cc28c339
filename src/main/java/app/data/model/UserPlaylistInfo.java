/*
 * An empty class that declares no fields or methods.
 */
package app.data.model;

public class UserPlaylistInfo {
}
