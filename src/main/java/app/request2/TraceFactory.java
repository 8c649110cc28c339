/*
 * Creates a TimedRequestTrace per request sharing this logger; the dispatcher casts its trace
 * provider to this type.
 */
package app.request2;

import app.logging.Logger;

public class TraceFactory implements LoadSink {

    @SuppressWarnings("CanBeFinal")
    public Logger logger;

    public TraceFactory(Logger logger) {
        this.logger = logger;
    }

    public LoadSource createTrace(SpongeRequest request) {
        return new TimedRequestTrace(request, logger);
    }
}
