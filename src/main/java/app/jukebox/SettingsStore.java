package app.jukebox;

/**
 * Jukebox settings, held by PreferencesStore and read by EqualiserGate.
 */
public interface SettingsStore {
}
