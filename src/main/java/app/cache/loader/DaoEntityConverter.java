/*
 * Turns JSON entities into rows of a cache DAO and reads them back. parseAndStore walks either a
 * bare array or an object with data, checksum and total fields. Each element goes through convert,
 * which reads it with Jackson in readEntity, saves it under the entry and bumps entry.hitCount.
 * After a load, deleteEntriesSince is called with the key and the count reached, and the entry's
 * metadata is saved. The nested DaoCursorConverter reuses this parsing for list responses and
 * answers cache reads with cursors from the DAO.
 */
package app.cache.loader;

import android.text.TextUtils;

import app.data.dao.CacheDao;
import app.data.dao.QueryTransformer;
import app.data.model.CloseableCursor;
import app.data.model.Favouritable;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.ParseException2;
import app.network.exceptions.RequestException;
import app.request2.CacheEntry;

import app.util.AppHelpers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import lombok.SneakyThrows;

public abstract class DaoEntityConverter<Model, Dao extends CacheDao> extends CachedLoader<Model> {

    public final Dao dao;
    public final Class<Model> modelClass;
    /**
     * When true, each parsed entity that implements Favouritable is replaced by the result of
     * withFavourite(true).
     */
    public boolean favourite = false;

    public DaoEntityConverter(Class<Model> modelClass, Dao dao) {
        super(dao.cacheDatabase);
        this.modelClass = modelClass;
        this.dao = dao;
    }

    public DaoEntityConverter<Model, Dao> setFavourite(boolean isFavouriteConverter) {
        this.favourite = isFavouriteConverter;
        return this;
    }

    @Override
    public final Model parse(JsonParser parser, CacheEntry entry) {
        // Single-object parse: the entity is stored, and the DAO's row for its id is returned when
        // findById finds one.
        return convert(parser, entry, true);
    }

    /**
     * The parser must sit on the array start. nextValue moves to each element until END_ARRAY, and
     * each element is stored. For three elements the loop returns 3 and leaves entry.hitCount
     * three higher. An element that reads as null is counted but not stored.
     */
    public final long countItems(JsonParser parser, CacheEntry entry) throws IOException {
        long count = 0;
        while (parser.nextValue() != JsonToken.END_ARRAY) {
            convert(parser, entry, false);
            ++count;
        }
        return count;
    }

    @SneakyThrows
    public Model readEntity(JsonParser parser, CacheEntry entry) {
        try {
            Model model = parser.readValueAs(modelClass);
            if (favourite && model instanceof Favouritable) {
                return (Model) ((Favouritable) model).withFavourite(true);
            } else {
                return model;
            }
        } catch (IOException e) {
            throw new ParseException2(e);
        }
    }

    /**
     * The parser may be on a field name, an array start or an object start. A field name is
     * stepped past first.
     */
    public final void parseAndStore(JsonParser parser, CacheEntry entry) throws IOException {
        JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.FIELD_NAME) {
            token = parser.nextToken();
        }
        // A top-level array that is not the data field is taken as the whole list: every item is
        // stored, and then old entries are deleted and the metadata saved.
        if (token == JsonToken.START_ARRAY && !"data".equals(parser.getCurrentName())) {
            countItems(parser, entry);
            dao.deleteEntriesSince(entry.key, entry.hitCount);
            dao.saveMeta(entry);
        } else {
            if (token == JsonToken.START_OBJECT) {
                token = parser.nextValue();
            }
            Dao cacheDao = dao;
            String key = entry.key;
            // The DAO's key name for this entry is what the received checksum is compared against
            // below.
            String correct = cacheDao.getKeyName(key);
            boolean found = false;
            long receivedItems = -1, availableItems = -1;
            String receivedChecksum = null;
            // Each pass must leave the parser on the current field's value, so that nextValue
            // reaches the next field. Unknown fields are skipped whole, nested content included.
            while (!token.isStructEnd()) {
                String cName = parser.getCurrentName();
                if ("data".equalsIgnoreCase(cName)) {
                    receivedItems = countItems(parser, entry);

                } else if ("checksum".equalsIgnoreCase(cName)) {
                    // The checksum is also kept on the entry as its alias.
                    receivedChecksum = entry.alias = parser.getText();

                } else if ("total".equalsIgnoreCase(cName)) {
                    availableItems = parser.getLongValue();
                    // The total is also written into entry.lastAccessTime. DaoCursorConverter
                    // later reads it there as the amount for incrementFavCount.
                    entry.lastAccessTime = availableItems;

                } else {
                    parser.skipChildren();
                }
                token = parser.nextValue();
                found = true;
            }
            // Nothing is deleted or saved unless a data field was seen, since only countItems
            // makes receivedItems non-negative.
            if (found && receivedItems > -1) {
                // Drop older rows when this is not a partial load and the checksum is missing or
                // different, or when every available item was received.
                if (!(entry.partial || !TextUtils.isEmpty(receivedChecksum) &&
                        AppHelpers.equalsSafe((Object) correct, (Object) receivedChecksum)) ||
                        receivedItems >= availableItems) {
                    // Take a partial load with a matching checksum: 20 received of total 50 keeps
                    // the older rows, while 50 of 50 drops them. With no total field,
                    // availableItems stays -1, so any load deletes.
                    dao.deleteEntriesSince(entry.key, entry.hitCount);
                }
                dao.saveMeta(entry);
            }
        }
    }

    /**
     * Returns null without touching hitCount when the entity reads as null. With singleItem set,
     * the stored row is looked up by id, and the parsed model is kept if the lookup finds nothing.
     */
    public Model convert(JsonParser parser, CacheEntry entry, boolean singleItem) {
        Model model = readEntity(parser, entry);
        if (model != null) {
            dao.saveEntry(model, entry);
        } else {
            return null;
        }
        ++entry.hitCount;
        if (singleItem) {
            Model unwrapped = (Model) dao.findById(dao.getId(model));
            if (unwrapped != null) {
                model = unwrapped;
            }
        }
        return model;
    }

    @Override
    public Model loadFromCache(Object key, long minExpiry) {
        // The key must be a String; it is cast before the DAO lookup.
        return (Model) dao.getFresh((String) key, minExpiry);
    }

    @Override
    public String toCacheKey(String url) {
        return dao.getKeyName(url);
    }

    @Override
    public void onParsed(CacheEntry entry) {
        dao.updateServerTimestamp(entry.receivedAt, entry.key);
    }

    /**
     * Parses list responses through the wrapped converter's parseAndStore. Cache reads are
     * answered with the DAO's queryCache cursor, wrapped by the subclass's fromCursor.
     */
    public static abstract class DaoCursorConverter<Cursor extends CloseableCursor> extends CachedLoader {

        public final DaoEntityConverter<?, ?> converter;
        /**
         * When set, parsing is followed by a refresh of unfavourite entries and an increment of
         * the user DAO's favourite count.
         */
        public boolean countEnabled = false;

        public DaoCursorConverter(DaoEntityConverter<?, ?> converter) {
            super(converter.dao.cacheDatabase);
            this.converter = converter;
        }

        @Override
        public Object parse(JsonParser parser, CacheEntry entry) {
            return parseCursor(parser, entry);
        }

        @Override
        public Cursor loadFromCache(Object criteria, long minExpiry) throws ClientException, AuthException {
            // The criteria's string form is the cache key, and no query transformers are applied.
            return fromCursor(converter.dao.queryCache(criteria.toString(), minExpiry, new QueryTransformer[0]));
        }

        @SneakyThrows
        public Cursor parseCursor(JsonParser parser, CacheEntry entry) {
            try {
                converter.parseAndStore(parser, entry);
            } catch (IOException e) {
                throw new ParseException2(e);
            }
            if (countEnabled) {
                CacheDao dao = converter.dao;
                dao.refreshUnfavouriteEntries();
                Column column = dao.getOrderColumn();
                if (column == null) {
                    // A missing order column stops the count update with a RequestException.
                    throw new RequestException("The column returned by getUserDaoCountColumn is null in " + dao.getClass().getSimpleName());
                }
                // lastAccessTime holds the total parsed in parseAndStore, narrowed to int. If the
                // response had no total field, it keeps whatever value it had before.
                getExecutor().getUserDao().incrementFavCount((int) entry.lastAccessTime, column);
            }
            // The parsed list is stored in the DAO; this method returns null on every path that
            // does not throw.
            return null;
        }

        public abstract Cursor fromCursor(android.database.Cursor wrappedCursor);

        @Override
        public void onParsed(CacheEntry entry) {
            converter.dao.updateServerTimestamp(entry.receivedAt, entry.key);
        }

        @Override
        public String toCacheKey(String url) {
            return converter.dao.getKeyName(url);
        }

        /**
         * Builds a KeyedLoader over this converter that is tied to the DAO's single table in the
         * cache database.
         */
        public KeyedLoader<JsonParser, Cursor> buildQuery() {
            final AppDatabase database = converter.dao.cacheDatabase;
            final String table = converter.dao.getTableName();
            return new KeyedLoader<JsonParser, Cursor>(this, database, new String[]{table});
        }
    }


}
