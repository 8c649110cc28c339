/*
 * Two-method sink for error messages and throwables, implemented by CrashlyticsLogger.
 */
package app.logging;

public interface ErrorReporter {

    void logMessage(String msg);

    void logException(Throwable t);
}
