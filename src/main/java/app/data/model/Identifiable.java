package app.data.model;

/**
 * A model that has an id.
 */
public interface Identifiable<T> {
    T getId();
}
