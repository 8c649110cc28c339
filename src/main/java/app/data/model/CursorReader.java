package app.data.model;

/**
 * Reads the model of the current cursor row; as a Creator, create reads that row.
 */
public interface CursorReader<T> extends Creator<T> {
    T read();

    @Override
    default T create() {
        return read();
    }
}
