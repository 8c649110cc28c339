/*
 * Holds the log tag for PlayerPlaybackStates, its simple class name.
 */
package app.player.controller;

public final class PlaybackStateTag
{
    public static final String TAG = PlayerPlaybackStates.class.getSimpleName();
}
