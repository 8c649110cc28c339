package app.di;

import app.timing.Clock;

/**
 * The server time provider: the device's wall-clock time in milliseconds.
 */
public final class SystemServerClock implements Clock {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
