package app.data.model;

/**
 * Marks the podcast model.
 */
public interface DbEntity extends Identifiable<Object>, Favouritable<DbEntity> {
}
