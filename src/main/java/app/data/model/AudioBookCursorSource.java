package app.data.model;

/**
 * Marks the audio book cursor.
 */
public interface AudioBookCursorSource {
}
