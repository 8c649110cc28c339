package app.data.model;

/**
 * No-op callbacks. A subclass overrides only the ones it needs.
 */
public class TextHandler {
    public void onTitle(String title) {
        // do nothing cause default case
    }

    public void onSubtitle(String subtitle) {
        // do nothing cause default case
    }
}
