/*
 * Checks the cursor readers on a one-row in-memory cursor whose ID is null and COUNT is 7, and the
 * ContentValues writers with the include-nulls flag off and on.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cursor and ContentValues helpers that every DAO reads and writes its rows with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CursorValuesTest {

    @Test
    public void aMissingColumnOrANullValueReadsAsNullOrTheDefault() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"ID", "COUNT"});
        cursor.addRow(new Object[] {null, 7});
        cursor.moveToFirst();

        // Column index -1, a column the cursor does not have, reads as null instead of throwing.
        assertNull(AppHelpers.getLongValueOrNull(cursor, -1));
        assertNull(AppHelpers.getStringOrNull(cursor, 0));
        // A null cell reads as 0 from the zero-default reader.
        assertEquals(0L, AppHelpers.getLongOrZero(cursor, 0));
        assertEquals(Integer.valueOf(7), AppHelpers.getIntegerValue(cursor, 1));
        // Index -1 falls back to the given default, here -1.
        assertEquals(-1, AppHelpers.getIntOrDefault(cursor, -1, -1));
    }

    @Test
    public void aNullValueIsWrittenOnlyWhenNullsAreIncluded() {
        ContentValues update = new ContentValues();
        // With the flag false, a null value adds no key at all, so an update leaves that column as
        // it was.
        AppHelpers.putStringIfSet(update, "TITLE", null, false);
        AppHelpers.putLongIfSet(update, "DURATION", 5L, false);
        assertFalse(update.containsKey("TITLE"));
        assertEquals(Long.valueOf(5L), update.getAsLong("DURATION"));

        ContentValues overwrite = new ContentValues();
        // With the flag true, the key is written with a null value, which would clear the column
        // on update.
        AppHelpers.putStringIfSet(overwrite, "TITLE", null, true);
        assertTrue(overwrite.containsKey("TITLE"));
        assertNull(overwrite.get("TITLE"));
    }
}
