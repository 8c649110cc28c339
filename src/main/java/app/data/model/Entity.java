package app.data.model;

/**
 * Marker interface shared by the user model and its cursor.
 */
public interface Entity {
}
