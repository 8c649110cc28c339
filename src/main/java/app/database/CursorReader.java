package app.database;

import android.database.Cursor;

/**
 * Reads models from the row a cursor stands on. Column indexes are looked up once, in bindCursor, which the
 * constructor calls; the cursor is neither moved nor closed here.
 *
 * @param <T> the model type
 */
public abstract class CursorReader<T> {
    public final Cursor cursor;

    public CursorReader(Cursor cursor) {
        this.cursor = cursor;
        bindCursor(cursor);
    }

    public abstract void bindCursor(Cursor cursor);

    public abstract T createModel();

    public abstract void fillModel(T model);

    /**
     * A new model filled from the current row.
     */
    public T readModel() {
        T model = createModel();
        fillModel(model);
        return model;
    }

    public int getColumnIndex(ColumnDef column) {
        return cursor.getColumnIndex(column.name);
    }

    /**
     * null for a column the cursor lacks (index -1) or a null value.
     */
    public String getString(int index) {
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    public Integer getInteger(int index) {
        return index < 0 || cursor.isNull(index) ? null : cursor.getInt(index);
    }

    public int getIntOrDefault(int index, int defaultValue) {
        return index < 0 || cursor.isNull(index) ? defaultValue : cursor.getInt(index);
    }

    public long getLong(int index) {
        return index < 0 ? 0L : cursor.getLong(index);
    }
}
