/*
 * Parses the DISCOGRAPHY section of an artist page response into the album cache, and reads cached
 * album rows back as a list. Both parse entry points run parseDiscography, which seeks the section
 * with the shared ArtistPageParser before handing the parser to the inherited converter. The
 * albums are stored by that converter rather than returned, and both entry points return null.
 */
package app.data.artist.dao;

import android.database.Cursor;

import app.cache.loader.AlbumDeserializer;
import app.cache.loader.DaoEntityConverter;
import app.data.dao.CacheDao;
import app.data.model.Album;
import app.data.model.AlbumCursorWrapper;
import app.data.model.CloseableCursor;
import app.data.model.AlbumCursorList;
import app.database.core.Column;
import app.network.exceptions.ParseException2;
import app.network.exceptions.RequestException;
import app.request2.CacheEntry;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import lombok.SneakyThrows;

public class DiscographyParser extends DaoEntityConverter.DaoCursorConverter {

    public final ArtistPageParser sectionParser;

    public DiscographyParser(final AlbumDeserializer deserializer, final ArtistPageParser sectionParser) {
        super(deserializer);
        this.sectionParser = sectionParser;
    }

    @Override
    public CloseableCursor parseCursor(final JsonParser jp, final CacheEntry entry) {
        parseDiscography(jp, entry);
        return null;
    }

    @Override
    public CloseableCursor fromCursor(final Cursor cursor) {
        // The list and its wrapper both read from the same cursor.
        return new AlbumCursorList<>(cursor, new AlbumCursorWrapper<>(cursor));
    }

    @Override
    public Object parse(JsonParser jp, CacheEntry entry) {
        parseDiscography(jp, entry);
        return null;
    }

    /**
     * Lombok's SneakyThrows lets the checked ApiException and ParseException2 leave without being
     * declared. The seek must come first, because parseAndStore reads from wherever the parser
     * stands.
     */
    @SneakyThrows
    public AlbumCursorList<Album, AlbumCursorWrapper<Album>> parseDiscography(final JsonParser jp, final CacheEntry entry) {
        sectionParser.seekSection(jp, "DISCOGRAPHY");
        try {
            converter.parseAndStore(jp, entry);
        } catch (final IOException e) {
            throw new ParseException2(e);
        }
        // With counting on, favourite flags are refreshed and the user count named by the DAO's
        // order column is incremented, using entry.lastAccessTime narrowed to int; a DAO with no
        // order column fails with RequestException.
        if (countEnabled) {
            final CacheDao dao = converter.dao;
            dao.refreshUnfavouriteEntries();
            final Column column = dao.getOrderColumn();
            if(column == null) {
                throw new RequestException("The column returned by getUserDaoCountColumn is null in "+dao.getClass().getSimpleName());
            }
            getExecutor().getUserDao().incrementFavCount((int) entry.lastAccessTime, column);
            return null;
        }
        return null;
    }
}
