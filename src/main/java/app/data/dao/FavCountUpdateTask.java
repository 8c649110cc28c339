package app.data.dao;

import app.database.core.Column;
import app.database.core.QueryCallable;
import lombok.SneakyThrows;

/**
 * Wraps UserDao.updateColumn as a QueryCallable so it can run through
 * AppDatabase.runInTransaction on the writable database.
 */
public class FavCountUpdateTask implements QueryCallable {
    public final UserDao owner;
    public final int value;
    public final Column column;

    public FavCountUpdateTask(UserDao owner, int value, Column column) {
        this.owner = owner;
        this.value = value;
        this.column = column;
    }

    @Override
    @SneakyThrows
    public Object call() {
        owner.updateColumn(owner.getWritableDb(), value, column);
        // The result is always null; callers use only the side effect.
        return null;
    }
}
