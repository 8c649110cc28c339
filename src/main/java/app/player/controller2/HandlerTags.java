/*
 * Holds the simple class name of PlayerControllerHandler as a log tag, computed once when the
 * class loads.
 */
package app.player.controller2;

public final class HandlerTags {
    public static final String TAG;

    static {
        String simpleName = PlayerControllerHandler.class.getSimpleName();
        TAG = simpleName;
    }
}
