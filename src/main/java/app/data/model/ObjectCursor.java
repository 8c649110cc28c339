package app.data.model;

/**
 * A {@link CloseableCursor} of {@link Item}s.
 *
 * @param <T> the type of {@link Item}
 */
public interface ObjectCursor<T extends Item> extends CloseableCursor<T>, ArtistMarker {}
