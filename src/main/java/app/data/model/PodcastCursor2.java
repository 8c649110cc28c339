/*
 * Reads one PodcastForUser from a cursor row. Column indices are resolved once in the constructor,
 * and each read() creates a new object and fills it from the cursor's current row. The inherited
 * Podcast column indices come from PodcastCursor, and this class adds two columns for added time
 * and user id.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.PodcastsForUserDao;
import app.util.AppHelpers;

public class PodcastCursor2 extends PodcastCursor<PodcastForUser> implements PodcastMarker {
        public int addedTimeColumn;
        public int userIdColumn;


    public PodcastCursor2(Cursor cursor) {
            super(cursor);
            // getColumnIndex returns -1 when the query lacks a column, so these indices depend on
            // the projection the cursor was built with.
            addedTimeColumn = cursor.getColumnIndex(PodcastsForUserDao.PodcastsForUserColumns.addedTime.name);
            userIdColumn = cursor.getColumnIndex(PodcastsForUserDao.PodcastsForUserColumns.userId.name);

        }

        @Override
        public void fill(PodcastForUser podcast) {
            // Reads only the current row, so the caller positions the cursor first; favourite
            // alone is read with an explicit false default.
            podcast.id = AppHelpers.getStringOrNull(cursor, idIndex);
            podcast.title = AppHelpers.getStringOrNull(cursor, titleIndex);
            podcast.description = AppHelpers.getStringOrNull(cursor, descriptionIndex);
            podcast.available = AppHelpers.getBooleanValue(cursor, availableIndex);
            podcast.rating = AppHelpers.getIntegerValue(cursor, ratingIndex);
            podcast.fans = AppHelpers.getLongValueOrNull(cursor, fansIndex);
            podcast.link = AppHelpers.getStringOrNull(cursor, linkIndex);
            podcast.share = AppHelpers.getStringOrNull(cursor, shareIndex);
            podcast.picture = AppHelpers.getStringOrNull(cursor, pictureIndex);
            podcast.type = AppHelpers.getStringOrNull(cursor, typeIndex);
            podcast.directStreaming = AppHelpers.getBooleanValue(cursor, directStreamingIndex);
            podcast.md5Image = AppHelpers.getStringOrNull(cursor, md5ImageIndex);
            podcast.adsAllowed = AppHelpers.getBooleanValue(cursor, adsAllowedIndex);
            podcast.favourite = AppHelpers.getBooleanOrDefault(cursor, favouriteIndex, false);
            podcast.downloadable = AppHelpers.getBooleanValue(cursor, downloadableIndex);
            podcast.addedTime = AppHelpers.getLongValueOrNull(cursor, addedTimeColumn);
            podcast.userId = AppHelpers.getStringOrNull(cursor, userIdColumn);


        }

        @Override
        public PodcastForUser read() {
            // Returns a fresh object on each call, so repeated reads of one row never share an
            // instance.
            PodcastForUser podcast = new PodcastForUser();
            fill(podcast);
            return podcast;
        }


    }
