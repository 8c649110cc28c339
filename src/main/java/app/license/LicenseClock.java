package app.license;

import app.timing.SystemClock2;

/**
 * Holds the provider of the current system time.
 */
public final class LicenseClock {
    /**
     * Holds the time source only; the class itself has no logic.
     */
    public final SystemClock2 timeProvider;

    public LicenseClock(SystemClock2 systemCurrentTimeProvider) {
        this.timeProvider = systemCurrentTimeProvider;
    }
}
