/*
 * Holds one dao that is both an AbstractDao and Versioned, with every access synchronized.
 * getDaoCount and getVersion throw IllegalStateException while the dao field is null; otherwise
 * they return the dao's version and the dao itself.
 */
package app.database.core;

import app.data.dao.AbstractDao;
import app.data.dao.Versioned;

public final class DaoHolder<DAO extends AbstractDao & Versioned> {
    public volatile DAO dao;

    public synchronized DAO initialize(AppDatabase database) {
        if (dao != null) {
            throw new IllegalStateException("Dao already initialized");
        }

        throw null;
    }

    public synchronized int getDaoCount() {
        if (dao == null) {
            throw new IllegalStateException("Dao not initialized");
        }

        return dao.getVersion();
    }

    public synchronized DAO getVersion() {
        if (dao == null) {
            throw new IllegalStateException("Dao not initialized");
        }

        return dao;
    }
}
