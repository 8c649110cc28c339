/*
 * Tagged logging contract with varargs format arguments. The interface field initialized holds the
 * true returned by initialize, which runs when the interface is initialized.
 */
package app.logging;

public interface Logger {

    boolean initialized = initialize();

    static boolean initialize() {


        new SilentLogger();

        return true;
    }

    void verbose(String tag, String msg, Object... args);

    void verbose(String tag, Throwable t, String msg, Object... args);

    void debug(String tag, String msg, Object... args);

    void debug(String tag, Throwable t, String msg, Object... args);

    void info(String tag, String msg, Object... args);
}
