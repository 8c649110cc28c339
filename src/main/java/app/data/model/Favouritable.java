package app.data.model;

/**
 * A model that can be marked as a favourite; withFavourite returns the marked model.
 */
public interface Favouritable<T> {
    Object withFavourite(boolean favourite);
}
