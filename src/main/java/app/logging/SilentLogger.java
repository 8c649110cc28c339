/*
 * Final Logger whose five methods all return at once without reading their arguments, so callers
 * pay only for building the varargs array. Unlike NoOpLogger, it cannot be subclassed.
 */
package app.logging;

public final class SilentLogger implements Logger {

    @Override
    public void verbose(String tag, String msg, Object... args) {
        // do nothing
    }

    @Override
    public void verbose(String tag, Throwable t, String msg, Object... args) {
        // do nothing
    }

    @Override
    public void debug(String tag, String msg, Object... args) {
        // do nothing
    }

    @Override
    public void debug(String tag, Throwable t, String msg, Object... args) {
        // do nothing
    }

    @Override
    public void info(String tag, String msg, Object... args) {
        // do nothing
    }
}
