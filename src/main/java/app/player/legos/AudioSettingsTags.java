package app.player.legos;

import com.garlemex.deezer360.settings.AudioSettingsActivity;

import h.c.b.i_2;

public final class AudioSettingsTags {
    public static final String simpleTag;
    /**
     * dialogTag is not final and can be reassigned. simpleTag follows AudioSettingsActivity's
     * class name.
     */
    public static String dialogTag = "SONY_DIALOG_TAG";

    static {
        String simpleName = AudioSettingsActivity.class.getSimpleName();
        i_2.a(simpleName, "AudioSettingsActivity::class.java.simpleName");
        simpleTag = simpleName;
    }
}
