/*
 * Reads track rows from an Android Cursor. The constructor looks up every column index once by its
 * TrackColumns name. fillEntity copies the current row into a Track-derived object through the
 * AppHelpers readers, and the AlbumData getters each read one column of that same row. Every read
 * uses whatever row the shared cursor sits on, so callers position the cursor before calling
 * create or a getter. The field names do not describe the columns they hold, so the constructor's
 * assignments are the only mapping to trust.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.TrackDao.TrackColumns;

import java.util.Date;

import static app.util.AppHelpers.getBooleanOrDefault;
import static app.util.AppHelpers.getBooleanValue;
import static app.util.AppHelpers.getDateValue;
import static app.util.AppHelpers.getFloatOrNull;
import static app.util.AppHelpers.getIntegerOrZero;
import static app.util.AppHelpers.getIntegerValue;
import static app.util.AppHelpers.getLongValueOrNull;
import static app.util.AppHelpers.getStringOrNull;

/**
 * Serves as a Creator, turning the current row into an entity, and as AlbumData, answering per-row
 * getters, from one set of column indices.
 */
public class EntityCursor<T extends Track> implements Creator<T>, AlbumData {

	/**
	 * Every reader here takes its values from this cursor's current row. This class never moves or
	 * closes the cursor.
	 */
	public Cursor cursor;

	/**
	 * Each field holds the result of Cursor.getColumnIndex, which Android sets to -1 when the
	 * query did not select that column name.
	 */
	public int idColumn;
	public int titleColumn;
	public int descriptionColumn;
	public int typeColumn;
	public int stateColumn;
	public int durationColumn;
	public int rankColumn;
	public int countColumn;
	public int flagColumn;
	public int enabledColumn;
	public int nameColumn;
	public int subtitleColumn;
	/**
	 * dateColumnA holds the releaseDate index and is read as a Long. dateColumn, further down,
	 * holds the trackTokenExpiration index and is read as a Date.
	 */
	public int dateColumnA;
	public int scoreColumn;
	public int ratioColumn;
	public int urlColumn;
	public int imageColumn;
	public int orderColumn;
	public int totalColumn;
	public int createdColumn;
	public int updatedColumn;
	public int startColumn;
	public int endColumn;
	public int expiresColumn;
	public int sinceColumn;
	public int untilColumn;
	public int hitsColumn;
	public int keyColumn;
	public int typeNameColumn;
	public int labelColumn;
	public int linkColumn;
	public int detailColumn;
	public int positionColumn;
	public int sizeColumn;
	public int weightColumn;
	public int viewsColumn;
	public int likesColumn;
	public int playlistIdColumn;
	public int trackIdColumn;
	public int ownerColumn;
	public int localeColumn;
	public int versionColumn;
	public int codeColumn;
	public int privateColumn;
	public int levelColumn;
	public int scoreIntColumn;
	public int liveColumn;
	public int categoryColumn;
	public int dateColumn;
	public int subtitle2Column;
	public int headerColumn;
	public int footerColumn;
	/**
	 * Resolved from unseenColumn. fillEntity stores it in unseen, and getFavourite reads the same
	 * index.
	 */
	public int enabledFlagColumn;

	public EntityCursor(Cursor cursor) {
		this.cursor = cursor;
        // Resolve every column index once for the lifetime of this cursor.
        idColumn = cursor.getColumnIndex(TrackColumns.idColumn.name);
        titleColumn = cursor.getColumnIndex(TrackColumns.titleColumn.name);
        // From here on the field name and the TrackColumns entry differ. For example,
        // descriptionColumn gets the titleShort index and typeColumn gets the link index.
        descriptionColumn = cursor.getColumnIndex(TrackColumns.titleShortColumn.name);
        typeColumn = cursor.getColumnIndex(TrackColumns.linkColumn.name);
        stateColumn = cursor.getColumnIndex(TrackColumns.shareColumn.name);
        durationColumn = cursor.getColumnIndex(TrackColumns.durationColumn.name);
        rankColumn = cursor.getColumnIndex(TrackColumns.rankColumn.name);
        countColumn = cursor.getColumnIndex(TrackColumns.diskNumberColumn.name);
        flagColumn = cursor.getColumnIndex(TrackColumns.trackPositionColumn.name);
        enabledColumn = cursor.getColumnIndex(TrackColumns.explicitLyricsColumn.name);
        nameColumn = cursor.getColumnIndex(TrackColumns.previewColumn.name);
        subtitleColumn = cursor.getColumnIndex(TrackColumns.isrcColumn.name);
        dateColumnA = cursor.getColumnIndex(TrackColumns.releaseDateColumn.name);
        scoreColumn = cursor.getColumnIndex(TrackColumns.bpmColumn.name);
        ratioColumn = cursor.getColumnIndex(TrackColumns.gainColumn.name);
        urlColumn = cursor.getColumnIndex(TrackColumns.md5OriginColumn.name);
        imageColumn = cursor.getColumnIndex(TrackColumns.md5ImageColumn.name);
        orderColumn = cursor.getColumnIndex(TrackColumns.mediaVersionColumn.name);
        totalColumn = cursor.getColumnIndex(TrackColumns.filesizeAac96Column.name);
        createdColumn = cursor.getColumnIndex(TrackColumns.filesize64Column.name);
        updatedColumn = cursor.getColumnIndex(TrackColumns.filesize128Column.name);
        startColumn = cursor.getColumnIndex(TrackColumns.filesize320Column.name);
        endColumn = cursor.getColumnIndex(TrackColumns.filesizeFlacColumn.name);
        expiresColumn = cursor.getColumnIndex(TrackColumns.filesizeMiscColumn.name);
        sinceColumn = cursor.getColumnIndex(TrackColumns.filesizeMp4Ra1Column.name);
        untilColumn = cursor.getColumnIndex(TrackColumns.filesizeMp4Ra2Column.name);
        hitsColumn = cursor.getColumnIndex(TrackColumns.filesizeMp4Ra3Column.name);
        keyColumn = cursor.getColumnIndex(TrackColumns.lyricsIdColumn.name);
        typeNameColumn = cursor.getColumnIndex(TrackColumns.artistIdColumn.name);
        labelColumn = cursor.getColumnIndex(TrackColumns.artistNameColumn.name);
        linkColumn = cursor.getColumnIndex(TrackColumns.albumIdColumn.name);
        detailColumn = cursor.getColumnIndex(TrackColumns.albumTitleColumn.name);
        positionColumn = cursor.getColumnIndex(TrackColumns.rightsStreamAdsColumn.name);
        sizeColumn = cursor.getColumnIndex(TrackColumns.rightsStreamSubColumn.name);
        weightColumn = cursor.getColumnIndex(TrackColumns.rightsDownloadAlcColumn.name);
        viewsColumn = cursor.getColumnIndex(TrackColumns.rightsDateStartColumn.name);
        likesColumn = cursor.getColumnIndex(TrackColumns.rightsDateStartPremiumColumn.name);
        playlistIdColumn = cursor.getColumnIndex(TrackColumns.rightsStatusColumn.name);
        trackIdColumn = cursor.getColumnIndex(TrackColumns.rightsSModColumn.name);
        ownerColumn = cursor.getColumnIndex(TrackColumns.rightsSPremiumColumn.name);
        localeColumn = cursor.getColumnIndex(TrackColumns.rightsHashColumn.name);
        // Assigned out of declaration order, but its value is only the unseen column index, so the
        // order has no effect.
        enabledFlagColumn = cursor.getColumnIndex(TrackColumns.unseenColumn.name);
        versionColumn = cursor.getColumnIndex(TrackColumns.versionColumn.name);
        codeColumn = cursor.getColumnIndex(TrackColumns.fallbackIdColumn.name);
        privateColumn = cursor.getColumnIndex(TrackColumns.favouriteColumn.name);
        levelColumn = cursor.getColumnIndex(TrackColumns.explicitLyricsStatusColumn.name);
        scoreIntColumn = cursor.getColumnIndex(TrackColumns.explicitCoverStatusColumn.name);
        liveColumn = cursor.getColumnIndex(TrackColumns.bannedColumn.name);
        categoryColumn = cursor.getColumnIndex(TrackColumns.trackTokenColumn.name);
        dateColumn = cursor.getColumnIndex(TrackColumns.trackTokenExpirationColumn.name);
        subtitle2Column = cursor.getColumnIndex(TrackColumns.authorsColumn.name);
        headerColumn = cursor.getColumnIndex(TrackColumns.composersColumn.name);
        footerColumn = cursor.getColumnIndex(TrackColumns.artistsColumn.name);
	}

	/**
	 * Reads untilColumn, the index resolved from filesizeMp4Ra2Column, as a Long from the current
	 * row.
	 */
	@Override
	public Long getPremiumAvailabilityDate() {
		return getLongValueOrNull(cursor, untilColumn);
	}

	@Override
	public Long getFreemiumAvailabilityDate() {
		return getLongValueOrNull(cursor, sizeColumn);
	}

	/**
	 * Reads countColumn, the index resolved from diskNumberColumn, not rankColumn.
	 */
	@Override
	public Integer getRank() {
		return getIntegerValue(cursor, countColumn);
	}

	/**
	 * Reads sinceColumn, the filesizeMp4Ra1 index, the same column fillEntity stores in
	 * filesizeMp4Ra1.
	 */
	@Override
	public Long getDurationSec() {
		return getLongValueOrNull(cursor, sinceColumn);
	}

	@Override
	public Long getFans() {
		return getLongValueOrNull(cursor, positionColumn);
	}

	@Override
	public Long getReleaseDate() {
		return getLongValueOrNull(cursor, weightColumn);
	}

	@Override
	public Long getRating() {
		return getLongValueOrNull(cursor, startColumn);
	}

	@Override
	public String getRecordType() {
		return getStringOrNull(cursor, playlistIdColumn);
	}

	@Override
	public String getTracklist() {
		return getStringOrNull(cursor, trackIdColumn);
	}

	/**
	 * Reads enabledFlagColumn, which holds the unseen column index, through getBooleanValue with
	 * no explicit default.
	 */
	@Override
	public Boolean getFavourite() {
		return getBooleanValue(cursor, enabledFlagColumn);
	}

	@Override
	public Long getCreatedTime() {
		return getLongValueOrNull(cursor, hitsColumn);
	}

	/**
	 * Reads createdColumn, the filesize64 index. getAddedTime and getPopularity likewise read
	 * filesizeFlac and filesizeMisc.
	 */
	@Override
	public Long getUpdatedTime() {
		return getLongValueOrNull(cursor, createdColumn);
	}

	@Override
	public Long getAddedTime() {
		return getLongValueOrNull(cursor, endColumn);
	}

	@Override
	public Long getPopularity() {
		return getLongValueOrNull(cursor, expiresColumn);
	}

	/**
	 * Overwrites each listed field of entity from the current row. The reader chosen per field
	 * sets its type, such as a String, boxed Long, Integer, Float, Boolean or Date. Subclass
	 * cursors call this first and then set their own fields from the same row.
	 */
	public void fillEntity(T entity) {
		entity.id = getStringOrNull(cursor, idColumn);
		entity.title = getStringOrNull(cursor, titleColumn);
		entity.titleShort = getStringOrNull(cursor, descriptionColumn);
		entity.link = getStringOrNull(cursor, typeColumn);
		entity.share = getStringOrNull(cursor, stateColumn);
		entity.duration = getLongValueOrNull(cursor, durationColumn);
		entity.rank = getIntegerValue(cursor, rankColumn);
		entity.diskNumber = getIntegerValue(cursor, countColumn);
		entity.trackPosition = getIntegerValue(cursor, flagColumn);
		entity.explicitLyrics = getBooleanValue(cursor, enabledColumn);
		entity.preview = getStringOrNull(cursor, nameColumn);
		entity.isrc = getStringOrNull(cursor, subtitleColumn);
		entity.releaseDate = getLongValueOrNull(cursor, dateColumnA);
		entity.bpm = getFloatOrNull(cursor, scoreColumn);
		entity.gain = getFloatOrNull(cursor, ratioColumn);
		entity.md5Origin = getStringOrNull(cursor, urlColumn);
		entity.md5Image = getStringOrNull(cursor, imageColumn);
		entity.mediaVersion = getIntegerValue(cursor, orderColumn);
		entity.filesizeAac96 = getLongValueOrNull(cursor, totalColumn);
		entity.filesize64 = getLongValueOrNull(cursor, createdColumn);
		entity.filesize128 = getLongValueOrNull(cursor, updatedColumn);
		entity.filesize320 = getLongValueOrNull(cursor, startColumn);
		entity.filesizeFlac = getLongValueOrNull(cursor, endColumn);
		entity.filesizeMisc = getLongValueOrNull(cursor, expiresColumn);
		entity.filesizeMp4Ra1 = getLongValueOrNull(cursor, sinceColumn);
		entity.filesizeMp4Ra2 = getLongValueOrNull(cursor, untilColumn);
		entity.filesizeMp4Ra3 = getLongValueOrNull(cursor, hitsColumn);
		entity.lyricsId = getStringOrNull(cursor, keyColumn);
		entity.artistId = getStringOrNull(cursor, typeNameColumn);
		entity.artistName = getStringOrNull(cursor, labelColumn);
		entity.albumId = getStringOrNull(cursor, linkColumn);
		entity.albumTitle = getStringOrNull(cursor, detailColumn);
		entity.rightsStreamAds = getLongValueOrNull(cursor, positionColumn);
		entity.rightsStreamSub = getLongValueOrNull(cursor, sizeColumn);
		entity.rightsDownloadAlc = getLongValueOrNull(cursor, weightColumn);
		entity.rightsDateStart = getLongValueOrNull(cursor, viewsColumn);
		entity.rightsDateStartPremium = getLongValueOrNull(cursor, likesColumn);
		entity.rightsStatus = getStringOrNull(cursor, playlistIdColumn);
		entity.rightsSmod = getStringOrNull(cursor, trackIdColumn);
		entity.rightsSpremium = getStringOrNull(cursor, ownerColumn);
		// rightsHash is read with getIntegerOrZero, so it is 0 rather than null when the column gives
		// no value.
		entity.rightsHash = getIntegerOrZero(cursor, localeColumn);
		// unseen and explicitLyrics use getBooleanValue, while favourite and banned below go
		// through getBooleanOrDefault with false passed as the default.
		entity.unseen = getBooleanValue(cursor, enabledFlagColumn);
		entity.version = getStringOrNull(cursor, versionColumn);
		entity.fallbackId = getStringOrNull(cursor, codeColumn);
		entity.favourite = getBooleanOrDefault(cursor, privateColumn, false);
		entity.explicitLyricsStatus = getIntegerValue(cursor, levelColumn);
		entity.explicitCoverStatus = getIntegerValue(cursor, scoreIntColumn);
		entity.banned = getBooleanOrDefault(cursor, liveColumn, false);
		entity.trackToken = getStringOrNull(cursor, categoryColumn);
		// The only field read as a Date. Every other timestamp-like field here is a raw Long.
		entity.trackTokenExpirationDate = getDateValue(cursor, dateColumn);
		entity.authors = getStringOrNull(cursor, subtitle2Column);
		entity.composers = getStringOrNull(cursor, headerColumn);
		entity.artists = getStringOrNull(cursor, footerColumn);
	}

	/**
	 * Builds a plain Track and casts it to T without a check. Cursors whose T is a subclass
	 * override create to construct their own type, as PlaylistTrackCursor does.
	 */
	@Override
	public T create() {
		T result = (T) new Track();
		fillEntity(result);
		return result;
	}

	/**
	 * Reads levelColumn, the same column fillEntity stores in explicitLyricsStatus.
	 */
	@Override
	public Integer getNbTracks() {
		return getIntegerValue(cursor, levelColumn);
	}

	/**
	 * Reads footerColumn, the artists column index, which fillEntity stores in artists.
	 */
	@Override
	public String getUpc() {
		return getStringOrNull(cursor, footerColumn);
	}

	@Override
	public String getShare() {
		return getStringOrNull(cursor, keyColumn);
	}

	@Override
	public String getCover() {
		return getStringOrNull(cursor, linkColumn);
	}

	/**
	 * Reads orderColumn, the mediaVersion index, rather than scoreIntColumn, which holds the
	 * explicitCoverStatus index.
	 */
	@Override
	public Integer getExplicitCoverStatus() {
		return getIntegerValue(cursor, orderColumn);
	}

	@Override
	public String getLink() {
		return getStringOrNull(cursor, typeNameColumn);
	}

	@Override
	public String getLabel() {
		return getStringOrNull(cursor, labelColumn);
	}

	@Override
	public String getId() {
		return getStringOrNull(cursor, idColumn);
	}

	@Override
	public String getTitle() {
		return getStringOrNull(cursor, titleColumn);
	}

	@Override
	public String getVersion() {
		return getStringOrNull(cursor, versionColumn);
	}

	/**
	 * Reads headerColumn, the composers index. getContributors below reads subtitle2Column, the
	 * authors index.
	 */
	@Override
	public String getArtistName() {
		return getStringOrNull(cursor, headerColumn);
	}

	/**
	 * Reads the trackTokenExpiration column as a Date, the same value fillEntity stores in
	 * trackTokenExpirationDate.
	 */
	@Override
	public Date getDate() {
		return getDateValue(cursor, dateColumn);
	}

	@Override
	public String getType() {
		return getStringOrNull(cursor, categoryColumn);
	}

	@Override
	public Integer getAlbumType() {
		return getIntegerValue(cursor, scoreIntColumn);
	}

	@Override
	public String getContributors() {
		return getStringOrNull(cursor, subtitle2Column);
	}

	@Override
	public String getArtistMd5Image() {
		return getStringOrNull(cursor, codeColumn);
	}

	/**
	 * Reads privateColumn, the favourite column, with false as the default. isFlagged does the
	 * same with liveColumn, the banned column.
	 */
	@Override
	public boolean isAvailable() {
		return getBooleanOrDefault(cursor, privateColumn, false);
	}

	@Override
	public String getPreviewMd5() {
		return getStringOrNull(cursor, detailColumn);
	}

	@Override
	public String getMd5Image() {
		return getStringOrNull(cursor, ownerColumn);
	}

	@Override
	public Integer getArtistRoleId() {
		return getIntegerValue(cursor, flagColumn);
	}

	/**
	 * Reads durationColumn, so it returns the same value fillEntity stores in duration.
	 */
	@Override
	public Long getTimestamp() {
		return getLongValueOrNull(cursor, durationColumn);
	}

	@Override
	public boolean isFlagged() {
		return getBooleanOrDefault(cursor, liveColumn, false);
	}

	@Override
	public String getArtistId() {
		return getStringOrNull(cursor, imageColumn);
	}

	/**
	 * getStartDate reads likesColumn, the rightsDateStartPremium index, and getEndDate reads
	 * viewsColumn, the rightsDateStart index.
	 */
	@Override
	public Long getStartDate() {
		return getLongValueOrNull(cursor, likesColumn);
	}

	@Override
	public Long getEndDate() {
		return getLongValueOrNull(cursor, viewsColumn);
	}

	@Override
	public String getArtistNameFull() {
		return getStringOrNull(cursor, urlColumn);
	}

	@Override
	public Integer getExplicitLyricsStatus() {
		// Reads rankColumn, while getExplicitCoverStatus and getNbTracks read other columns, so
		// each status getter has to be checked on its own.
		return getIntegerValue(cursor, rankColumn);
	}

	@Override
	public Long getReleaseTime() {
		return getLongValueOrNull(cursor, updatedColumn);
	}
}
