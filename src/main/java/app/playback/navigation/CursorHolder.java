package app.playback.navigation;

public interface CursorHolder {

    /**
     * Has no methods. CursorTrackLoader casts its instance to PlaybackController before use.
     */
    interface CursorHolderCallback {
    }
}
