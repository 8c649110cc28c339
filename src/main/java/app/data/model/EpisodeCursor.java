/*
 * Reads episodes from an Android Cursor. The constructor looks up the column positions for every
 * episode column once and keeps them in public int fields. create then uses those positions to
 * build a new Episode from whichever row the cursor is on. The cursor is held, not copied, so
 * moving it between create calls is how callers walk the rows. Each field value is read through an
 * AppHelpers getter chosen by the field's type.
 */
package app.data.model;

import android.database.Cursor;
import app.util.AppHelpers;
import app.data.dao.EpisodeDao;

/**
 * Generic {@link Episode} cursor wrapper.
 *
 * @param <T> The concrete type of episode.
 */
public class EpisodeCursor<T extends Episode> implements Creator, MusicItem {


    /**
     * Shared with the caller, who positions it on a row before each create call. This class never
     * moves or closes it.
     */
    public Cursor cursor;

    /**
     * Column positions are cached here so that create does no name lookups for each row. A name
     * missing from the cursor's projection gets -1 from getColumnIndex.
     */
    public int episodeIdIndex;
    public int titleIndex;
    public int descriptionIndex;
    public int availableIndex;
    public int releaseDateIndex;
    public int durationIndex;
    public int linkIndex;
    public int shareIndex;
    public int pictureIndex;
    public int md5OriginIndex;
    public int md532Index;
    public int md564Index;
    public int fileSize32Index;
    public int fileSize64Index;
    public int podcastIdIndex;
    public int podcastTitleIndex;
    public int typeIndex;
    public int externalUrlIndex;
    public int directStreamingIndex;
    public int trackTokenIndex;
    public int trackTokenExpirationDateIndex;

    /* ============================================ C/TOR ===================================================== */

    public EpisodeCursor(Cursor cursor) {

        // The cursor
        this.cursor = cursor;

        // Get indices in the cursor
        episodeIdIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.idColumn.name);
        // The indices depend on the column set of the cursor passed in, so a wrapper built for one
        // query must not be reused with a cursor whose projection differs.
        titleIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.titleColumn.name);
        descriptionIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.descriptionColumn.name);
        availableIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.availableColumn.name);
        releaseDateIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.releaseDateColumn.name);
        durationIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.durationColumn.name);
        linkIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.linkColumn.name);
        shareIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.shareColumn.name);
        pictureIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.pictureColumn.name);
        md5OriginIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.md5OriginColumn.name);
        md532Index = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.md5Of32Column.name);
        md564Index = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.md5Of64Column.name);
        fileSize32Index = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.fileSize32Column.name);
        fileSize64Index = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.fileSize64Column.name);
        podcastIdIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.podcastIdColumn.name);
        podcastTitleIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.podcastTitleColumn.name);
        typeIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.typeColumn.name);
        externalUrlIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.externalUrlColumn.name);
        directStreamingIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.directStreamingColumn.name);
        trackTokenIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.trackTokenColumn.name);
        trackTokenExpirationDateIndex = cursor.getColumnIndex(EpisodeDao.EpisodeColumns.trackTokenExpirationColumn.name);
    }

    /* ========================================== RECORD MANAGEMENT ================================================== */

    @Override
    public Object create() {

        // Always builds a plain Episode, not T, and returns a new object on every call. It reads
        // only the current row, so the cursor must already sit on a valid row.
        final Episode episode = new Episode();
        episode.episodeId = AppHelpers.getStringOrNull(cursor, episodeIdIndex);
        episode.title = AppHelpers.getStringOrNull(cursor, titleIndex);
        episode.description = AppHelpers.getStringOrNull(cursor, descriptionIndex);
        // available and directStreaming go through getBooleanValue, while the numeric fields use
        // getLongValueOrNull. The getter for each field is chosen to match that field's Episode
        // type.
        episode.available = AppHelpers.getBooleanValue(cursor, availableIndex);
        episode.releaseDate = AppHelpers.getLongValueOrNull(cursor, releaseDateIndex);
        episode.duration = AppHelpers.getLongValueOrNull(cursor, durationIndex);
        episode.link = AppHelpers.getStringOrNull(cursor, linkIndex);
        episode.share = AppHelpers.getStringOrNull(cursor, shareIndex);
        episode.picture = AppHelpers.getStringOrNull(cursor, pictureIndex);
        episode.md5Origin = AppHelpers.getStringOrNull(cursor, md5OriginIndex);
        episode.md532 = AppHelpers.getStringOrNull(cursor, md532Index);
        episode.md564 = AppHelpers.getStringOrNull(cursor, md564Index);
        episode.fileSize32 = AppHelpers.getLongValueOrNull(cursor, fileSize32Index);
        episode.fileSize64 = AppHelpers.getLongValueOrNull(cursor, fileSize64Index);
        episode.podcastId = AppHelpers.getStringOrNull(cursor, podcastIdIndex);
        episode.podcastTitle = AppHelpers.getStringOrNull(cursor, podcastTitleIndex);
        episode.type = AppHelpers.getStringOrNull(cursor, typeIndex);
        episode.externalUrl = AppHelpers.getStringOrNull(cursor, externalUrlIndex);
        episode.directStreaming = AppHelpers.getBooleanValue(cursor, directStreamingIndex);
        episode.trackToken = AppHelpers.getStringOrNull(cursor, trackTokenIndex);
        // The expiry is the only field read as a Date, through getDateValue, to match
        // Episode.trackTokenExpirationDate.
        episode.trackTokenExpirationDate = AppHelpers.getDateValue(cursor, trackTokenExpirationDateIndex);

        // Return episode
        return episode;
    }
}
