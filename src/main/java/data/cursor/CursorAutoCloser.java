package data.cursor;

import app.logging.Logger;

/**
 * Held by the database for the cursors it opens; reports through the logger it is given.
 */
public class CursorAutoCloser {
    public final Logger logger;

    public CursorAutoCloser(Logger logger) {
        this.logger = logger;
    }
}
