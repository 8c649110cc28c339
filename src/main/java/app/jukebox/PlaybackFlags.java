package app.jukebox;

/**
 * Holds a volatile ready flag, so writes on one thread are seen by readers on others.
 */
public class PlaybackFlags {

    public volatile boolean ready;

}
