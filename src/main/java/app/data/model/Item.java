package app.data.model;

/**
 * Marks a model that is an item of an artist list.
 */
public interface Item {
}
