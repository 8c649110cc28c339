package app.data.model;

import android.database.Cursor;

import app.data.dao.ArtistDao;
import app.util.AppHelpers;

/**
 * Implementation of a {@link Creator} for {@link Artist} and its subclasses.<br/>
 * It populates instances with the content of the {@link Cursor}.<br/>
 * This {@link Cursor} will not be closed automatically when calling {@link #create()}.
 *
 * @param <T> the type of {@link Artist} to be created
 */
public class CursorMapper<T extends Artist> implements Creator<T>, ArtistMarker {

    /**
     * Every populate call reads from wherever the cursor currently sits. The caller moves it
     * between rows and keeps it open while this mapper is in use.
     */
    public Cursor cursor;

    // the index of the different columns for the cursor
    public int idIndex;
    public int nameIndex;
    public int linkIndex;
    public int shareIndex;
    public int pictureIndex;
    public int radioIndex;
    public int tracklistIndex;
    public int nbFansIndex;
    public int nbAlbumsIndex;
    public int typeIndex;
    public int md5ImageIndex;
    public int bioPreviewIndex;
    public int bioUrlIndex;
    public int isFavouriteIndex;
    public int isBannedIndex;
    public int isArtistDummyIndex;

    /**
     * Constructor which caches the indexes in the given cursor already.
     *
     * @param cursor the cursor to save when used
     */
    public CursorMapper(Cursor cursor) {
        // Column positions are resolved by name once, here. The cursor's projection must not
        // change afterwards, and a column it lacks is cached as -1.
        this.cursor = cursor;
        idIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.idColumn.name);
        nameIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.nameColumn.name);
        linkIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.linkColumn.name);
        shareIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.shareColumn.name);
        pictureIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.pictureColumn.name);
        radioIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.radioColumn.name);
        tracklistIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.tracklistColumn.name);
        nbFansIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.nbFansColumn.name);
        nbAlbumsIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.nbAlbumsColumn.name);
        typeIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.typeColumn.name);
        md5ImageIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.md5ImageColumn.name);
        bioPreviewIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.bioPreviewColumn.name);
        bioUrlIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.bioUrlColumn.name);
        isFavouriteIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.isFavouriteColumn.name);
        isBannedIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.isBannedColumn.name);
        isArtistDummyIndex = cursor.getColumnIndex(ArtistDao.ArtistColumns.isArtistDummyColumn.name);
    }

    /**
     * Populates the given {@link Artist} instance with the content of the cursor at its {@link
     * Cursor#getPosition()}.
     *
     * @param artist the instance to populate
     */
    public void populate(T artist) {
        artist.id = AppHelpers.getStringOrNull(cursor, idIndex);
        artist.name = AppHelpers.getStringOrNull(cursor, nameIndex);
        artist.link = AppHelpers.getStringOrNull(cursor, linkIndex);
        artist.share = AppHelpers.getStringOrNull(cursor, shareIndex);
        artist.picture = AppHelpers.getStringOrNull(cursor, pictureIndex);
        artist.radio = AppHelpers.getBooleanValue(cursor, radioIndex);
        artist.tracklist = AppHelpers.getStringOrNull(cursor, tracklistIndex);
        artist.nbFans = AppHelpers.getIntegerValue(cursor, nbFansIndex);
        artist.nbAlbums = AppHelpers.getIntegerValue(cursor, nbAlbumsIndex);
        artist.type = AppHelpers.getStringOrNull(cursor, typeIndex);
        artist.md5Image = AppHelpers.getStringOrNull(cursor, md5ImageIndex);
        artist.bioPreview = AppHelpers.getStringOrNull(cursor, bioPreviewIndex);
        artist.bioUrl = AppHelpers.getStringOrNull(cursor, bioUrlIndex);
        // These three flags go through the helper that takes a default of false. The radio and
        // count fields use the null-returning helpers.
        artist.favourite = AppHelpers.getBooleanOrDefault(cursor, isFavouriteIndex, false);
        artist.banned = AppHelpers.getBooleanOrDefault(cursor, isBannedIndex, false);
        // The dummy flag is set through its setter rather than by direct field assignment.
        artist.setArtistDummy(AppHelpers.getBooleanOrDefault(cursor, isArtistDummyIndex, false));
    }

    /**
     * Always builds a plain Artist, whatever T is. The cast is unchecked. Subclasses whose
     * populate needs a richer type must override this, as ArtistForAlbumCursor does.
     */
    @Override
    public T create() {
        Artist artist = new Artist();
        this.populate((T) artist);
        return (T) artist;
    }
}
