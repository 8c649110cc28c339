package app.data.model;

/**
 * Marks an artist in a user's collection.
 */
public interface ArtistForUserEntity {
}
