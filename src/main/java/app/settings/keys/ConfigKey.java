/*
 * Lists configuration entry names, and each constant carries its string key. Every key matches its
 * constant name except GATEKEEP, whose key is GATEKEEPER.
 */
package app.settings.keys;

public enum ConfigKey {
    CONFIG("CONFIG"),
    GATEKEEP("GATEKEEPER"),
    IS_LAST_RELEASE("IS_LAST_RELEASE"),
    CURRENT_VERSION("CURRENT_VERSION"),
    LOGIN_TEXT("LOGIN_TEXT"),
    LOGIN_SUBTITLE_TEXT("LOGIN_SUBTITLE_TEXT"),
    POLICY("POLICY"),
    TIMESTAMP("TIMESTAMP"),
    PLATFORM("PLATFORM"),
    COUNTRY("COUNTRY"),
    PHONE_COUNTRY("PHONE_COUNTRY"),
    OFFER("OFFER"),
    LOGIN_ART("LOGIN_ART"),
    LOGIN_ART_NEW("LOGIN_ART_NEW"),
    LOGIN_ART_0115("LOGIN_ART_0115");

    public final String key;

    ConfigKey(String key) {
        this.key = key;
    }
}
