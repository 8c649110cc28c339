package app.data.model;

/**
 * Marks the album models and their cursors.
 */
public interface UserItem {
}
