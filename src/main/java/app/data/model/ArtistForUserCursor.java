/*
 * Maps the current cursor row to an ArtistForUser. Column positions are looked up once at
 * construction. Each create call fills a fresh object through populate, which lets the parent
 * mapper fill the artist fields before the two user fields.
 */
package app.data.model;

import android.database.Cursor;
import app.data.dao.ArtistsForUserDao;
import app.util.AppHelpers;

public class ArtistForUserCursor extends CursorMapper<ArtistForUser> implements ArtistForUserModel {

    public int addedTimeIndex;

    public int userIdIndex;

    public ArtistForUserCursor(final Cursor cursor) {
        super(cursor);
        // getColumnIndex returns -1 when the query did not select that column.
        addedTimeIndex = cursor.getColumnIndex(ArtistsForUserDao.ArtistsForUserColumns.addedTimeColumn.name);
        userIdIndex = cursor.getColumnIndex(ArtistsForUserDao.ArtistsForUserColumns.userIdColumn.name);
    }

    @Override
    public void populate(final ArtistForUser artistForUser) {
        super.populate(artistForUser);
        artistForUser.mAddedTime = AppHelpers.getLongValueOrNull(cursor, addedTimeIndex);
        artistForUser.mUserId = AppHelpers.getStringOrNull(cursor, userIdIndex);
    }

    @Override
    public ArtistForUser create() {
        final ArtistForUser artistForUser = new ArtistForUser();
        populate(artistForUser);
        return artistForUser;
    }
}
