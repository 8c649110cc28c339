package app.data.model;

import android.database.Cursor;

import app.data.dao.PodcastsForUserDao;
import app.util.AppHelpers;

/**
 * Builds PodcastForUser objects from cursor rows. The base column indices come from the
 * PodcastCursor constructor, and this class adds two more.
 */
public class PodcastCursor2 extends PodcastCursor<PodcastForUser> implements PodcastMarker {
        public int addedTimeColumn;
        public int userIdColumn;


    public PodcastCursor2(Cursor cursor) {
            super(cursor);
            // getColumnIndex returns -1 when the cursor lacks the column. The index is resolved
            // once, so the projection must not change afterwards.
            addedTimeColumn = cursor.getColumnIndex(PodcastsForUserDao.PodcastsForUserColumns.addedTime.name);
            userIdColumn = cursor.getColumnIndex(PodcastsForUserDao.PodcastsForUserColumns.userId.name);

        }

        /**
         * Reads whatever row the cursor is currently on, so the caller must position it first.
         * Every field is overwritten, including ones set earlier.
         */
        @Override
        public void populate(PodcastForUser podcast) {
            podcast.id = AppHelpers.getStringOrNull(cursor, idColumn);
            podcast.title = AppHelpers.getStringOrNull(cursor, titleColumn);
            podcast.description = AppHelpers.getStringOrNull(cursor, descriptionColumn);
            podcast.available = AppHelpers.getBooleanValue(cursor, availableColumn);
            podcast.rating = AppHelpers.getIntegerValue(cursor, ratingColumn);
            podcast.fans = AppHelpers.getLongValueOrNull(cursor, fansColumn);
            podcast.link = AppHelpers.getStringOrNull(cursor, linkColumn);
            podcast.share = AppHelpers.getStringOrNull(cursor, shareColumn);
            podcast.picture = AppHelpers.getStringOrNull(cursor, pictureColumn);
            podcast.type = AppHelpers.getStringOrNull(cursor, typeColumn);
            podcast.directStreaming = AppHelpers.getBooleanValue(cursor, directStreamingColumn);
            podcast.md5Image = AppHelpers.getStringOrNull(cursor, md5ImageColumn);
            podcast.adsAllowed = AppHelpers.getBooleanValue(cursor, adsAllowedColumn);
            // favourite is read with a default of false, while the other flags use the
            // null-returning read.
            podcast.favourite = AppHelpers.getBooleanOrDefault(cursor, favouriteColumn, false);
            podcast.downloadable = AppHelpers.getBooleanValue(cursor, downloadableColumn);
            podcast.addedTime = AppHelpers.getLongValueOrNull(cursor, addedTimeColumn);
            podcast.userId = AppHelpers.getStringOrNull(cursor, userIdColumn);


        }

        @Override
        public PodcastForUser create() {
            PodcastForUser podcast = new PodcastForUser();
            populate(podcast);
            return podcast;
        }


    }
