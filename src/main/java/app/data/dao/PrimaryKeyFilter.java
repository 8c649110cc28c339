/*
 * Rx predicate that keeps only columns marked as primary key; AbstractDao.upgradeTable uses it to
 * pick the key columns.
 */
package app.data.dao;

import app.database.core.Column;
import io.reactivex.functions.Predicate;

public class PrimaryKeyFilter implements Predicate {
    public PrimaryKeyFilter(AbstractDao abstractDao) {

    }

    @Override
    public boolean test(Object value) {
        return ((Column) value).primaryKey;
    }
}
