package app.data.model;

/**
 * Marks a playlist model.
 */
public interface PlaylistModel extends Identifiable<Object>, Favouritable<PlaylistModel> {
}
