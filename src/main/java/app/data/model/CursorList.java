/*
 * Presents an Android Cursor as typed items built by a Creator factory, and caches the built items
 * in an LruCache by row position. The constructor reads a pagination total from the first row.
 * toList and moveToPosition share the position field, and close releases both the cursor and the
 * cache.
 */
package app.data.model;

import android.database.Cursor;
import android.util.LruCache;

import data.cursor.AutoCleaner;
import app.util2.StringUtils;
import app.data.dao.CacheDao;
import app.data.dao.CacheEntryDao;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class CursorList<T, V extends Creator<T>> implements CloseableCursor<T>, AutoCleaner.Cleanable{
    public final Cursor cursor;
    public final V factory;
    /**
     * Holds at most 50 built items keyed by row position; past that, the least recently used are
     * evicted and rebuilt on next access.
     */
    public final LruCache<Integer, T> cache;
    public final int total;
    public int position;


    public CursorList(Cursor cursor, V factory) {
        this.cursor = cursor;
        this.factory = factory;
        // looked up but not used
        cursor.getColumnIndex(CacheDao.Columns.statusIsLight.name);
        if (cursor.moveToFirst()) {
             final int totalColumnIndex = cursor.getColumnIndex(CacheEntryDao.CacheEntryColumns.totalColumn.name);
            final Integer paginationTotalInt = AppHelpers.getIntegerValue(cursor, totalColumnIndex);
            // The total comes from the first row only; a null value gives 0, as does an empty
            // cursor in the else branch.
            this.total = paginationTotalInt != null ? paginationTotalInt : 0;
        } else{
            this.total = 0;
        }

        cache = new LruCache<>(50);
        position = -1;
    }

    @Override
    public Object get(){
        return cursor;
    }

    public List<T> toList(){
        int count = getCount();
        List<T> all = new ArrayList<>(count);

        for (int i = 0; i < count; i++){
            if(cursor.moveToPosition(i)){
                position = i;
            }

            if(position < 0){
                throw new IllegalStateException("You need to move the cursor before accessing the data");
            }

            // create() gets no row, so the factory must read this same cursor to match row i; a
            // cached item is reused as is, so a second toList returns the same instances.
            T item = cache.get(position);
            if(item == null) {
                item = factory.create();
                cache.put(this.position, item);
            }
            all.add(item);
        }
        return all;
    }

    public boolean moveToPosition(int position){
        if(cursor.moveToPosition(position)) {
            this.position = position;
            return true;
        }
        return false;
    }

    @Override
    public void close(){
        StringUtils.closeQuietly(cursor);
        cache.evictAll();
    }

    @Override
    public int getCount(){
        return cursor.getCount();
    }

    @Override
    public int getTotal(){
        return total;
    }

}
