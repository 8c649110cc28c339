package app.data.model;

/**
 * Marks the episode models and their cursors.
 */
public interface MusicItem {
}
