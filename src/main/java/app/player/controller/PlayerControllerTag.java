/*
 * Holds the log tag for MockedPlayerController, its simple class name.
 */
package app.player.controller;

public final class PlayerControllerTag
{
    public static final String TAG = MockedPlayerController.class.getSimpleName();
}
