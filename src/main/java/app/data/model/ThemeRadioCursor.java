/*
 * Creator that turns the current row of a cursor into a ThemeRadio. Column indices are resolved
 * once from ThemeRadioDao names; populate copies the row into an item, and create allocates one
 * and populates it. When used as a CursorList factory, it must wrap the same Cursor object the
 * list moves, because create takes no row argument.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.ThemeRadioDao;
import app.util.AppHelpers;

import java.util.Arrays;

public class ThemeRadioCursor<T extends ThemeRadio> implements Creator<T>, ItemMarker {
        public Cursor cursor;
        public int tagsColumn;
        public int favouriteColumn;
        public int idColumn;
        public int nameColumn;
        public int md5ImageColumn;
        public int globalRankColumn;

        public ThemeRadioCursor(Cursor cursor) {
            this.cursor = cursor;
            idColumn = cursor.getColumnIndex(ThemeRadioDao.ThemeRadioColumns.id.name);
            nameColumn = cursor.getColumnIndex(ThemeRadioDao.ThemeRadioColumns.name.name);
            md5ImageColumn = cursor.getColumnIndex(ThemeRadioDao.ThemeRadioColumns.md5Image.name);
            tagsColumn = cursor.getColumnIndex(ThemeRadioDao.ThemeRadioColumns.tags.name);
            globalRankColumn = cursor.getColumnIndex(ThemeRadioDao.ThemeRadioColumns.globalRank.name);
            favouriteColumn = cursor.getColumnIndex(ThemeRadioDao.ThemeRadioColumns.isFavourite.name);
        }

        public void populate(T item){
            item.id = AppHelpers.getStringOrNull(cursor, idColumn);
            item.name = AppHelpers.getStringOrNull(cursor, nameColumn);
            item.md5Image = AppHelpers.getStringOrNull(cursor, md5ImageColumn);
            final String tags = AppHelpers.getStringOrNull(cursor, tagsColumn);
            item.tags = tags != null ? Arrays.asList(tags.split("\u241d")) : null;
            item.favourite = AppHelpers.getBooleanOrDefault(cursor, favouriteColumn, false);
            item.globalRank = AppHelpers.getIntegerValue(cursor, globalRankColumn);
        }

        @Override
        public T create() {
            // Always builds a plain ThemeRadio; a subclass with a narrower T overrides create, as
            // ThemeRadioForUserCursor does.
            ThemeRadio themeRadio = new ThemeRadio();
            populate((T)themeRadio);
            return (T) themeRadio;
        }



    }
