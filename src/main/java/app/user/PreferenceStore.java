package app.user;

/**
 * Gives the token of the signed-in user ("" when nobody is signed in).
 */
public interface PreferenceStore {
    String getUserToken();
}
