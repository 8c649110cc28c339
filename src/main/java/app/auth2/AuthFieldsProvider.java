/*
 * Declares, through KeyMarker and UserKeyMarker, which configuration keys and user fields this
 * component depends on. These are COUNTRY and CONFIG, plus seven user fields including blog name,
 * picture, audio settings and consent.
 */
package app.auth2;

import app.settings.keys.ConfigKey;
import app.settings.keys.KeyMarker;
import app.settings.keys.UserKey;
import app.settings.keys.UserKeyMarker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AuthFieldsProvider implements KeyMarker, UserKeyMarker {
    public final PreferencesStore authSession;

    public AuthFieldsProvider(PreferencesStore authSession) {
        if (authSession != null) {
            this.authSession = authSession;
            return;
        }
        Intrinsics.throwJavaNpe("authSession");
        throw null;
    }

    // app.settings.keys.KeyMarker
    public List<ConfigKey> getRequiredFields() {
        // Each call builds a new list in the order given by the array.
        return CollectionsKt.listOf(new ConfigKey[]{ConfigKey.COUNTRY, ConfigKey.CONFIG});
    }

    // app.settings.keys.UserKeyMarker
    public List<UserKey> getUserFields() {
        return CollectionsKt.listOf(new UserKey[]{UserKey.BLOG_NAME, UserKey.USER_PICTURE, UserKey.COUNTRY, UserKey.DEFAULT_PLAYLIST_ID, UserKey.AUDIO_SETTINGS, UserKey.HAS_CONSENT, UserKey.CONSENT});
    }
}
