/*
 * Parses the response to adding or removing playlist tracks by walking the object field by field.
 * SONGS is converted into a track list by the entity resolver, ADD_STATUS or DELETE_STATUS must be
 * true or an ApiException is raised from the ADD_ERROR code that follows, and other fields are
 * skipped. A SONGS list is required; its total then updates the playlist row through
 * PlaylistTable, and the list is returned.
 */
package app.cache.loader;

import app.util2.StringUtils;
import app.data.dao.PlaylistTable;
import app.database.core.AppDatabase;
import app.api.error.ApiException;
import app.data.model.AlbumCursorAdapter;
import app.data.model.CursorList;
import app.data.model.Playlist;
import app.request2.CacheEntry;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.ParseException2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import lombok.SneakyThrows;

public class PlaylistSongsDeserializer extends CachedLoader {
    public final ListItemLoader.ListRowFactory entityResolver;
    public final String playlistId;
    public final PlaylistTable trackAdder;

    public PlaylistSongsDeserializer(AppDatabase appDatabase, ListItemLoader.ListRowFactory entityResolver, PlaylistTable trackAdder, String playlistId) {
        super(appDatabase);
        this.entityResolver = entityResolver;
        this.trackAdder = trackAdder;
        this.playlistId = playlistId;
    }

    @Override
    public void onParsed(CacheEntry cacheEntry) {
    }

    @Override
    public Object loadFromCache(Object key, long time) throws ClientException, AuthException {
        // Cached reads go straight to the entity resolver, whose result must be an
        // AlbumCursorAdapter.
        return (AlbumCursorAdapter) this.entityResolver.loadFromCache(key, time);
    }

    @Override
    public String toCacheKey(String path) {
        return null;
    }

    @Override
    @SneakyThrows
    public Object parse(JsonParser jsonParser, CacheEntry cacheEntry) {
        try {
            // The parser may arrive either on the opening brace or already on the first field
            // name; both are accepted.
            JsonToken currentToken = jsonParser.getCurrentToken();
            if (currentToken == JsonToken.START_OBJECT) {
                currentToken = jsonParser.nextToken();
            }
            if (currentToken != JsonToken.FIELD_NAME) {
                throw new ParseException2("Failed to parse playlists songs");
            }
            // From here on the parser sits on a field's value at the top of each loop pass: this
            // call moves from the first name to its value, and later FIELD_NAME tokens are stepped
            // over inside the loop.
            JsonToken token = jsonParser.nextToken();
            CursorList songs = null;
            boolean added = false;
            try {
                for (; token != JsonToken.END_OBJECT; token = jsonParser.nextToken()) {
                    // The name is read before the optional advance; on either a field name or its
                    // value it yields the same field name.
                    String fieldName = jsonParser.getCurrentName();
                    if (token == JsonToken.FIELD_NAME) {
                        token = jsonParser.nextToken();
                    }
                    // 65535 marks an unrecognised field; each hash test is backed by an equals
                    // check, so only exact names get index 0, 1 or 2.
                    char fieldIndex = 65535;
                    int hashCode = fieldName.hashCode();
                    if (hashCode != 79082974) {
                        if (hashCode != 880009584) {
                            if (hashCode == 1398153478 && fieldName.equals("DELETE_STATUS")) {
                                fieldIndex = 2;
                            }
                        } else if (fieldName.equals("ADD_STATUS")) {
                            fieldIndex = 1;
                        }
                    } else if (fieldName.equals("SONGS")) {
                        fieldIndex = 0;
                    }
                    if (fieldIndex != 0) {
                        if (fieldIndex == 1 || fieldIndex == 2) {
                            // A false status must be followed directly by an ADD_ERROR field, for
                            // deletions as well as additions.
                            if (!jsonParser.getBooleanValue()) {
                                if (!jsonParser.nextFieldName().equals("ADD_ERROR")) {
                                    throw new ParseException2("field 'ADD_ERROR' not found while trying to parse playlists songs");
                                }
                                String errorCode = jsonParser.nextTextValue();
                                char errorIndex = 65535;
                                int errorHashCode = errorCode.hashCode();
                                if (errorHashCode != 608461121) {
                                    if (errorHashCode != 1470557208) {
                                        if (errorHashCode == 1900971706 && errorCode.equals("ERROR_DATA_EXISTS")) {
                                            errorIndex = 1;
                                        }
                                    } else if (errorCode.equals("REQUEST_ERROR")) {
                                        errorIndex = 2;
                                    }
                                } else if (errorCode.equals("QUOTA_ERROR")) {
                                    errorIndex = 0;
                                }
                                // QUOTA_ERROR and ERROR_DATA_EXISTS get their own error types;
                                // REQUEST_ERROR and any other code fall through to
                                // PERMISSION_ERROR.
                                if (errorIndex == 0) {
                                    throw ApiException.create(ApiException.ErrorType.QUOTA_ERROR, "QUOTA_ERROR");
                                } else if (errorIndex != 1) {
                                    throw ApiException.create(ApiException.ErrorType.PERMISSION_ERROR, "Cannot add/del track from playlist");
                                } else {
                                    throw ApiException.create(ApiException.ErrorType.DATA_EXISTS_ERROR, "ERROR_DATA_EXISTS");
                                }
                            } else {
                                // Only a true ADD_STATUS sets added; a true DELETE_STATUS resets
                                // it to false, so the last status field in the object decides.
                                added = "ADD_STATUS".equals(fieldName);
                            }
                        } else {
                            // Unknown fields are skipped whole, including nested objects or
                            // arrays, so the next loop token is the following field.
                            jsonParser.skipChildren();
                        }
                    } else {
                        // The loop's next nextToken call relies on convert leaving the parser on
                        // the last token of the SONGS value.
                        songs = (AlbumCursorAdapter) this.entityResolver.convert(jsonParser, cacheEntry);
                    }
                }
            } catch (Exception exception) {
                // release the songs read so far before passing the failure on
                StringUtils.closeQuietly(songs);
                // An IOException rethrown here is caught by the outer handler and wrapped in
                // ParseException2; other exceptions pass through unchanged.
                throw exception;
            }
            if (songs == null) {
                throw new ParseException2("field 'SONGS' not found while trying to parse playlists songs");
            }
            // The playlist row gets only the id and the new track count, plus the receipt time as
            // its last update time after an add.
            int total = songs.total;
            Playlist playlist = new Playlist();
            playlist.mId = this.playlistId;
            playlist.mNbTracks = total;
            // For example, a SONGS total of 12 after an add stores 12 tracks and the entry's
            // receivedAt; after a delete only the count is set.
            if (added) {
                playlist.mLastUpdateTime = cacheEntry.receivedAt;
            }
            this.trackAdder.insertOrUpdate(playlist, true);
            // The list is returned open on success, so closing it falls to the caller.
            return songs;
        } catch (IOException e) {
            throw new ParseException2(e);
        }
    }
}
