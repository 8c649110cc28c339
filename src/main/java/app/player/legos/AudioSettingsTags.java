/*
 * Holds two tags for the audio settings screen: a fixed dialog tag, and the audio settings
 * activity's simple class name, which is set once at class initialization.
 */
package app.player.legos;

import com.garlemex.deezer360.settings.AudioSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AudioSettingsTags {
    public static final String simpleTag;
    /**
     * Not final, so any code can reassign this tag.
     */
    public static String dialogTag = "SONY_DIALOG_TAG";

    static {
        String simpleName = AudioSettingsActivity.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "AudioSettingsActivity::class.java.simpleName");
        simpleTag = simpleName;
    }
}
