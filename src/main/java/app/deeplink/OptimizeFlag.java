package app.deeplink;

/**
 * Immutable holder for a single enabled flag.
 */
public final class OptimizeFlag {
    public final boolean enabled;

    public OptimizeFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
