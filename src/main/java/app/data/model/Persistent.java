package app.data.model;

/**
 * Marks a model that is stored in the cache database.
 */
public interface Persistent extends Identifiable<Object>, Favouritable<Persistent> {
}
