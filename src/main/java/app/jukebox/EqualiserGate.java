package app.jukebox;

import app.player.AudioSessionController;

/**
 * Wraps another AudioSessionController and forwards openSession only while the equaliser_enabled
 * preference is true, which defaults to false; closeSession is always forwarded.
 */
public class EqualiserGate implements AudioSessionController {
    public SettingsStore settings;
    public AudioSessionController delegate;

    public EqualiserGate(SettingsStore settings, AudioSessionController controller) {
        this.settings = settings;
        delegate = controller;
    }

    @Override
    public void openSession(int requestId, boolean hasRight) {
        // The cast requires settings to be a PreferencesStore; any other SettingsStore throws
        // ClassCastException.
        if (((PreferencesStore) settings).preferences.getBoolean("equaliser_enabled", false)) {
            delegate.openSession(requestId, hasRight);
        }
    }

    @Override
    public void closeSession(int requestId) {
        delegate.closeSession(requestId);
    }
}
