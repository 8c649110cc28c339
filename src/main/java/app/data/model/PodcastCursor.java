/*
 * Maps rows of an Android Cursor onto Podcast objects. The constructor looks up every column
 * position by name once, and fill then copies the cursor's current row into a given model using
 * those cached positions. Callers move the cursor to a row before each fill or read. The cursor
 * must keep the same column layout for the reader's whole lifetime, because the indexes are never
 * refreshed.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.PodcastDao;
import app.util.AppHelpers;

public class PodcastCursor<T extends Podcast> implements CursorReader<T>, Marker {
    /**
     * The reader shares this cursor with its caller and never moves or closes it.
     */
    public Cursor cursor;
    public int idIndex;
    public int titleIndex;
    public int descriptionIndex;
    public int availableIndex;
    public int ratingIndex;
    public int fansIndex;
    public int linkIndex;
    public int shareIndex;
    public int pictureIndex;
    public int typeIndex;
    public int adsAllowedIndex;
    public int md5ImageIndex;
    public int directStreamingIndex;
    public int favouriteIndex;
    public int downloadableIndex;

    /**
     * getColumnIndex returns -1 for a column the query did not select; that -1 is stored as is and
     * later passed to the helpers in fill.
     */
    public PodcastCursor(Cursor cursor) {
        this.cursor = cursor;
        idIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.id.name);
        titleIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.title.name);
        descriptionIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.description.name);
        availableIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.available.name);
        ratingIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.rating.name);
        fansIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.fans.name);
        linkIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.link.name);
        shareIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.share.name);
        pictureIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.picture.name);
        typeIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.type.name);
        adsAllowedIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.adsAllowed.name);
        md5ImageIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.md5Image.name);
        directStreamingIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.directStreaming.name);
        // The favourite and downloadable fields come from the columns isFavourite and
        // downloadAllowed, not from columns with the same names as the fields.
        favouriteIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.isFavourite.name);
        downloadableIndex = this.cursor.getColumnIndex(PodcastDao.PodcastColumns.downloadAllowed.name);
    }

    /**
     * Overwrites every field of dataModel from the current row, so a reused model keeps nothing
     * from the row it held before.
     */
    public void fill(T dataModel) {
        dataModel.id = AppHelpers.getStringOrNull(cursor, idIndex);
        dataModel.title = AppHelpers.getStringOrNull(cursor, titleIndex);
        dataModel.description = AppHelpers.getStringOrNull(cursor, descriptionIndex);
        dataModel.available = AppHelpers.getBooleanValue(cursor, availableIndex);
        dataModel.rating = AppHelpers.getIntegerValue(cursor, ratingIndex);
        dataModel.fans = AppHelpers.getLongValueOrNull(cursor, fansIndex);
        dataModel.link = AppHelpers.getStringOrNull(cursor, linkIndex);
        dataModel.share = AppHelpers.getStringOrNull(cursor, shareIndex);
        dataModel.picture = AppHelpers.getStringOrNull(cursor, pictureIndex);
        dataModel.type = AppHelpers.getStringOrNull(cursor, typeIndex);
        dataModel.directStreaming = AppHelpers.getBooleanValue(cursor, directStreamingIndex);
        dataModel.md5Image = AppHelpers.getStringOrNull(cursor, md5ImageIndex);
        dataModel.adsAllowed = AppHelpers.getBooleanValue(cursor, adsAllowedIndex);
        // Only favourite is read with an explicit default of false; every other Boolean field goes
        // through getBooleanValue.
        dataModel.favourite = AppHelpers.getBooleanOrDefault(cursor, favouriteIndex, false);
        dataModel.downloadable = AppHelpers.getBooleanValue(cursor, downloadableIndex);
    }

    @Override
    public T read() {
        // Always builds a plain Podcast, whatever T is, and then fills it.
        T dataModel = (T) new Podcast();
        fill(dataModel);
        return dataModel;
    }
}
