/*
 * Collects the pieces of a SELECT in mutable public lists. toSql renders them to SQL text, and
 * getArgs gathers the matching bind arguments. The three execute methods pair the two and differ
 * only in which database runs the query and whether the cursor is wrapped. The main table is
 * always aliased T, so join and where fragments refer to its columns as T.column.
 */
package app.database.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.AppHelpers;

import app.data.dao.AbstractDao;

import data.cursor.TaggedCursor;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds raw SELECT queries over a table aliased as {@code T}.
 */
public class SelectQuery {

	public String tableName;

	/**
	 * Each clause's text is inserted verbatim and joined with AND. Its args feed the placeholders
	 * in the same order.
	 */
	public List<WhereClause> whereClauses = new LinkedList<>();

	public List<String> columns = new LinkedList<>();

	public List<String> joins = new LinkedList<>();

	public boolean distinct;

	public List<String> orderClauses = new LinkedList<>();
	/**
	 * Zero or a negative value means no LIMIT clause; -1 is the unset value.
	 */
	public long limit = -1;

	/**
	 * Starts a query over the DAO's table, selecting its qualified columns.
	 */
	public static <T> SelectQuery from(AbstractDao<T, ?> modelsDao) {
		String tableName = modelsDao.getTableName();
		String[] columns = modelsDao.getQualifiedColumns();
		SelectQuery rv = new SelectQuery();
		rv.tableName = tableName;
		rv.setColumns(columns);
		return rv;
	}

	/**
	 * Replaces rather than appends. An empty or null array leaves no columns, which toSql renders
	 * as SELECT *.
	 */
	public SelectQuery setColumns(String... columns) {
		this.columns.clear();
		if (!AppHelpers.isEmptyArray(columns)) {
			Collections.addAll(this.columns, columns);
		}
		return this;
	}

	public final List<String> getArgs() {
		List<String> rv = new ArrayList<>();
		for (WhereClause clause : whereClauses) {
			rv.addAll(Arrays.asList(clause.args));
		}
		return rv;
	}

	/**
	 * Drops any earlier clauses, unlike addWhere, which appends.
	 */
	public SelectQuery where(String column, String... args) {
		whereClauses.clear();
		whereClauses.add(new WhereClause(column, args));
		return this;
	}

	public SelectQuery join(String... joinSql) {
		if (joinSql != null) {
			for (String sql : joinSql) {
				joins.add(sql);
			}
		}
		return this;
	}

	/**
	 * The cursor is tagged with its SQL text and handed to the database's cursorAutoCloser; a null
	 * cursor is returned unchanged.
	 */
	public Cursor executeQuery(QueryRunner orm) {
		String query = toSql();
		List<String> args = getArgs();
		String[] argsArray = new String[args.size()];
		args.toArray(argsArray);
		Cursor cursor = orm.db.getReadableDatabase().rawQuery(query, argsArray);
		if (cursor != null) {
			TaggedCursor taggedCursor = new TaggedCursor(cursor, query);
			cursor = orm.db.cursorAutoCloser.wrap(taggedCursor);
		}
		return cursor;
	}

	public Cursor queryDatabase(SQLiteDatabase database) {
		String query = toSql();
		List<String> args = getArgs();
		String[] argsArray = new String[args.size()];
		args.toArray(argsArray);
		return database.rawQuery(query, argsArray);
	}

	/**
	 * Unlike executeQuery, this returns the cursor unwrapped.
	 */
	public Cursor queryWith(QueryRunner orm) {
		String query2 = toSql();
		List<String> args = getArgs();
		String[] argsArray = new String[args.size()];
		args.toArray(argsArray);
		return orm.rawQuery2(query2, argsArray);
	}

	/**
	 * Columns id and A.name over table playlists, with where("T.id = ?", "5"), render as SELECT
	 * T.id,A.name FROM playlists T  WHERE T.id = ? with args [5]. Unqualified columns gain the T.
	 * prefix, and the trailing comma is deleted.
	 */
	public String toSql() {
		StringBuilder builder = new StringBuilder();
		builder.append("SELECT ");
		if (distinct) {
			builder.append("DISTINCT ");
		}
		if (StringUtils.isEmptyCollection(columns)) {
			builder.append(" * ");
		} else {
			for (String col : columns) {
				if (!col.contains(".")) {
					builder.append("T.");
				}
				builder.append(col).append(',');
			}
			builder.deleteCharAt(builder.length() - 1);
			builder.append(' ');
		}
		builder.append("FROM ").append(tableName).append(" T ");
		if (!StringUtils.isEmptyCollection(joins)) {
			for (String join : joins) {
				builder.append(' ').append(join).append(' ');
			}
		}
		if (!StringUtils.isEmptyCollection(whereClauses)) {
			builder.append(" WHERE ");
			boolean first = true;
			for (WhereClause cond : whereClauses) {
				if (first) {
					first = false;
				} else {
					builder.append(" AND ");
				}
				builder.append(cond.getColumn());
			}
		}
		if (!StringUtils.isEmptyCollection(orderClauses)) {
			builder.append(" ORDER BY ");
			for (String order : orderClauses) {
				builder.append(order).append(',');
			}
			builder.deleteCharAt(builder.length() - 1);
			builder.append(' ');
		}
		if (limit > 0) {
			builder.append(" LIMIT ").append(limit);
		}
		return builder.toString();
	}

	public SelectQuery addWhere(WhereClause clause) {
		whereClauses.add(clause);
		return this;
	}

	/**
	 * A String and array of Strings pair that represent a where clause.
	 */
	public static class WhereClause {

		public String column;
		public String[] args;

		public WhereClause(String column, String... args) {
			this.column = column;
			this.args = args;
		}

		public String getColumn() {
			return column;
		}
	}
}
