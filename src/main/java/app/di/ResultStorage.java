package app.di;

/**
 * Keeps the response string of a single log upload; ConfigHandler casts its storage to this.
 */
public interface ResultStorage {
    void store(String value);
}
