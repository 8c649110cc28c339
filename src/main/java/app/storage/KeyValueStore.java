package app.storage;

/**
 * A store of string values by key that preferences write through.
 */
public interface KeyValueStore {
}
