package app.logging2;

public final class LogTags {
    public static final String TAG;

    static {
        // Renaming TrackSource changes this tag, since the tag is that class's simple name.
        TAG = TrackSource.class.getSimpleName();
    }
}
