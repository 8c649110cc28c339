package app.data.model;

/**
 * Marks a source of cursor records.
 */
public interface RecordSource {
}
