package data.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

import app.logging.Logger;

/**
 * Held by the database for the cursors it opens; reports through the logger it is given.
 */
public class CursorAutoCloser {
    public final Logger logger;

    public CursorAutoCloser(Logger logger) {
        this.logger = logger;
    }

    /**
     * The cursor, closed and reported with its query if it is collected while still open.
     */
    public Cursor wrap(TaggedCursor cursor) {
        return new CursorWrapper(cursor) {
            @Override
            protected void finalize() throws Throwable {
                try {
                    if (!isClosed()) {
                        logger.info("CursorAutoCloser", "cursor left open: %s", cursor.query);
                        close();
                    }
                } finally {
                    super.finalize();
                }
            }
        };
    }
}
