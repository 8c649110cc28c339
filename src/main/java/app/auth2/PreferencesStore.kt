/*
 * Saves user and API session fields to the app's private SharedPreferences file and reads the user
 * fields back. Each save and the load run inside synchronized(this), so concurrent calls on one
 * instance don't interleave. Saves use apply(), which updates the in-memory values at once and
 * writes to disk in the background. Audio settings and the consent object are stored as JSON
 * strings through their types' toJson/fromJson helpers.
 */
package app.auth2

import android.content.Context
import android.content.SharedPreferences
import app.dynamicpage.model.AudioSettings

class PreferencesStore(context: Context) {

    data class UserAuthData(val blogName: String? = null,
                            val userPicture: String? = null,
                            val userCountry: String? = null,
                            val defaultPlaylistId: String? = null,
                            val audioSettings: AudioSettings? = null,
                            val hasConsent: Boolean? = null,
                            val consentObject: UserConsent? = null)

    data class ApiAuthData(val apiCountry: String? = null)


    /**
     * The file is named after the package and opened with MODE_PRIVATE, so every PreferencesStore
     * built from the same app context shares one preferences file.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun saveApiAuthData(apiAuthData: ApiAuthData) {
        synchronized(this) {
            // A null apiCountry passed to putString removes the key, so a missing country and a
            // cleared one read back the same way.
            prefs.edit().putString("API_COUNTRY", apiAuthData.apiCountry).apply()
        }
    }

    /**
     * Every field is written on each call, so a UserAuthData with a null field clears that key
     * rather than keeping its old value.
     */
    fun saveUserAuthData(userAuthData: UserAuthData) {
        synchronized(this) {
            prefs.edit()
                    .putString("BLOG_NAME", userAuthData.blogName)
                    .putString("USER_PICTURE", userAuthData.userPicture)
                    .putString("USER_COUNTRY", userAuthData.userCountry)
                    .putString("DEFAULT_PLAYLIST_ID", userAuthData.defaultPlaylistId)
                    .putString("AUDIO_SETTINGS", AudioSettings.toJson(userAuthData.audioSettings))
                    .putBoolean("HAS_CONSENT", userAuthData.hasConsent ?: false)
                    .putString("CONSENT_OBJECT", UserConsent.toJson(userAuthData.consentObject)).apply()
        }
    }

    fun loadUserAuthData(): UserAuthData {
        return synchronized(this) {
            prefs.run {
                // Empty strings are stored defaults and read back as null
                val blogName = getString("BLOG_NAME", "").takeIf { it != "" }
                val userPicture = getString("USER_PICTURE", "").takeIf { it != "" }
                val userCountry = getString("USER_COUNTRY", "").takeIf { it != "" }
                val defaultPlaylistId = getString("DEFAULT_PLAYLIST_ID", "").takeIf { it != "" }
                // A missing key reaches fromJson as null, because the default here is null rather
                // than an empty string.
                val audioSettings = AudioSettings.fromJson(getString("AUDIO_SETTINGS", null))
                val hasConsent = getBoolean("HAS_CONSENT", false)
                val consentObject = UserConsent.fromJson(getString("CONSENT_OBJECT", null))
                UserAuthData(blogName, userPicture, userCountry, defaultPlaylistId, audioSettings, hasConsent, consentObject)
            }
        }
    }
}
