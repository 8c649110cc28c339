package app.data.model;

/**
 * Marks a playlist model.
 */
public interface PlaylistModel {
}
