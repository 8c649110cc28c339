package app.data.model;

/**
 * Marks a model read from one cursor row.
 */
public interface CursorRow {
}
