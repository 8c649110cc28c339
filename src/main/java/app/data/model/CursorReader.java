package app.data.model;

/**
 * Reads the model of the current cursor row.
 */
public interface CursorReader<T> {
    T read();
}
