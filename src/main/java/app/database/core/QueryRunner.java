/*
 * Runs raw SQL with positional arguments against the held database's readable handle.
 */
package app.database.core;

import android.database.Cursor;

public class QueryRunner {

	public AppDatabase db;

	public QueryRunner(AppDatabase db) {
		this.db = db;
	}

	public Cursor rawQuery2(String sql, String[] args) {
		return db.getReadableDatabase().rawQuery(sql, args);
	}
}
