/*
 * Cursor reader for ThemeRadioForUser. The base constructor resolves the six ThemeRadio columns,
 * and four more come from ThemeRadioDao2. populate fills the base fields before the user fields.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.ThemeRadioDao2;
import app.util.AppHelpers;

public class ThemeRadioForUserCursor extends ThemeRadioCursor<ThemeRadioForUser> implements ThemeRadioMarker {
        public int addedTimeColumn;
        public int userRankColumn;
        public int discoveryLevelColumn;
        public int userIdColumn;

        public ThemeRadioForUserCursor(Cursor cursor) {
            super(cursor);
            addedTimeColumn = cursor.getColumnIndex(ThemeRadioDao2.ThemeRadioColumns.addedTimeColumn.name);
            userRankColumn = cursor.getColumnIndex(ThemeRadioDao2.ThemeRadioColumns.userRankColumn.name);
            discoveryLevelColumn = cursor.getColumnIndex(ThemeRadioDao2.ThemeRadioColumns.discoveryLevelColumn.name);
            userIdColumn = cursor.getColumnIndex(ThemeRadioDao2.ThemeRadioColumns.userIdColumn.name);

        }

        @Override
        public void populate(ThemeRadioForUser themeRadio) {
            // Fills the base fields first; one cursor row supplies both sets, so the caller
            // positions the cursor beforehand.
            super.populate(themeRadio);
            themeRadio.addedTime = AppHelpers.getLongValueOrNull(cursor, addedTimeColumn);
            themeRadio.userRank = AppHelpers.getIntegerValue(cursor, userRankColumn);
            themeRadio.discoveryLevel = AppHelpers.getStringOrNull(cursor, discoveryLevelColumn);
            themeRadio.userId = AppHelpers.getStringOrNull(cursor, userIdColumn);
        }

        @Override
        public ThemeRadioForUser create() {
            // Overrides the base create, which would build a plain ThemeRadio, so that the
            // returned object really is a ThemeRadioForUser.
            ThemeRadioForUser themeRadio = new ThemeRadioForUser();
            populate(themeRadio);
            return themeRadio;
        }
    }
