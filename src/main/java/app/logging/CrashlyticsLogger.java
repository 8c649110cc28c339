/*
 * Forwards ErrorReporter calls to Crashlytics: exceptions go to logException and plain messages go
 * to Crashlytics.log.
 */
package app.logging;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsLogger implements ErrorReporter {

    @Override
    public void logException(Throwable t) {
        Crashlytics.logException(t);
    }

    @Override
    public void logMessage(String msg) {
        Crashlytics.log(msg);
    }
}
