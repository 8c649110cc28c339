package c.c.a.j.download;

/**
 * The owner of a {@link JukeboxCache}, given to it when it is built.
 */
public interface JukeboxCallback {
}
