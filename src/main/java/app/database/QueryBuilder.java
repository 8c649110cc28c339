package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds a single SELECT by string concatenation. Only the WHERE values are bound as ? arguments;
 * table, alias, column, join and ORDER BY text is inserted into the SQL exactly as given.
 */
public class QueryBuilder {
    public final List<Join> joins = new ArrayList<>();
    public boolean distinct;
    public String table;
    public String alias;
    public String[] columns;
    public String[] orderBy;
    public long limit = -1;
    public String where;
    public String[] whereArgs;

    public QueryBuilder(String table) {
        this.table = table;
    }

    /**
     * Constructs a WHERE clause for the query from the given {@link ContentValues}
     *
     * @param selection The ContentValues to build a WHERE clause from
     * @param blacklist Optional list of columns to exclude from WHERE clause, eg. primary keys
     * @return a QueryBuilder instance with the where column assigned
     */
    public QueryBuilder where(ContentValues selection, String... blacklist) {
        // Keys named here are skipped entirely, so they add neither a term nor an argument.
        Set<String> excluding = new LinkedHashSet<>();
        if(!AppHelpers.isEmptyArray(blacklist)) {
            // Put the blacklist array into a Set for faster contains() later
            Collections.addAll(excluding, blacklist);
        }
        List<String> whereArgs = new ArrayList<>(selection.size());
        int idx = 0;
        StringBuilder where = new StringBuilder();
        for(Map.Entry<String, Object> entry : selection.valueSet()) {
            if(excluding.contains(entry.getKey())) {
                continue;
            }
            // idx counts emitted terms, not entries, so a skipped key never leaves a leading AND.
            // Example: {a=1, id=5, b=2} with blacklist "id" gives "a=? AND b=?" and args
            // ["1","2"].
            if(idx > 0) {
                where.append(" AND ");
            }
            where.append(entry.getKey());
            if(entry.getValue() == null) {
                where.append(" IS NULL");
            } else {
                where.append("=?");
                // Each non-null value is bound as its String.valueOf text, in the same order as
                // its ? placeholder.
                whereArgs.add(String.valueOf(entry.getValue()));
            }
            idx++;
        }
        // Replaces any earlier where and whereArgs rather than merging with them. If every key is
        // excluded, where becomes "" and query() leaves out the WHERE clause.
        String wClause = where.toString();
        String[] whereArgsArr = whereArgs.toArray(new String[whereArgs.size()]);
        this.where = wClause;
        this.whereArgs = whereArgsArr;
        return this;
    }

    /**
     * Add a JOIN statement to the QueryBuilder
     *
     * @param join The join to add
     * @return a QueryBuilder instance with the join added
     */
    public QueryBuilder join(Join join) {
        joins.add(join);
        return this;
    }

    /**
     * Clauses are appended in the order SQLite's grammar requires: columns, FROM, JOINs, WHERE,
     * ORDER BY, LIMIT. whereArgs bind positionally, so their count must match the ? marks in
     * where.
     */
    public Cursor query(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("SELECT ");

        if(distinct) {
            sql.append("DISTINCT ");
        }

        if(AppHelpers.isEmptyArray(columns)) {
            sql.append("* ");
        } else {
            for(String col : columns) {
                // A bare column name gets the table alias as a prefix, so it stays unambiguous
                // once joins add other tables. Names that already contain a dot are left as
                // written.
                if(!col.contains(".") && !TextUtils.isEmpty(alias)) {
                    sql.append(alias);
                    sql.append('.');
                }
                sql.append(col);
                sql.append(',');
            }
            // Delete the final ,
            sql.deleteCharAt(sql.length() - 1);
            sql.append(' ');
        }

        sql.append("FROM ");
        sql.append(table);
        if(alias != null) {
            sql.append(" AS ");
            sql.append(alias);
        }

        // Add any JOIN statements
        if(!joins.isEmpty()) {
            for(Join join : joins) {
                sql.append(' ');
                sql.append(join.toSql());
            }
        }

        final String selection = where;
        if(!TextUtils.isEmpty(selection)) {
            sql.append(" WHERE ");
            sql.append(selection);
        }

        if(!AppHelpers.isEmptyArray(orderBy)) {
            sql.append(" ORDER BY ");
            for(String ord : orderBy) {
                sql.append(ord);
                sql.append(',');
            }
            // Delete the final ,
            sql.deleteCharAt(sql.length() - 1);
        }

        // The default of -1, and also 0, mean no LIMIT clause.
        if(limit > 0) {
            sql.append(" LIMIT ");
            sql.append(limit);
        }

        // Finally, add a ;
        sql.append(';');

        // And do the query
        return db.rawQuery(sql.toString(), whereArgs);
    }

    /**
     * Create a new QueryBuilder from the TableDao object.
     *
     * @return a QueryBuilder instance with the given TableDao columns as the select list.
     */
    public static <T> QueryBuilder from(TableDao<T, ?> selectAll, boolean newColumnsOnly) {
        String tableName = selectAll.table.tableName;
        String[] columns;
        if(newColumnsOnly) {
            columns = selectAll.columns;
        } else {
            columns = null;
        }
        QueryBuilder qb = new QueryBuilder(tableName);
        qb.columns = columns;
        return qb;
    }

    /**
     * Represents a table to join from within a database query.
     */
    public static class Join {
        public final String joinType;
        public final List<String> conditions = new ArrayList<>();
        public final String table;
        public String alias;
        public boolean natural;
        public ColumnDef[] usingColumns = new ColumnDef[0];

        public Join(String joinType, String table) {
            // A null type becomes "", which renders as a plain "JOIN t".
            if(joinType == null) {
                joinType = "";
            }
            this.joinType = joinType;
            this.table = table;
        }

        public static Join inner(String table) {
            return new Join("INNER", table);
        }

        public Join on(String firstTable, ColumnDef firstColumn, String secondTable, ColumnDef secondColumn) {
            // Both column types must be equal; TextUtils.equals treats two nulls as equal.
            if(!TextUtils.equals(firstColumn.type, secondColumn.type)) {
                throw new IllegalArgumentException("Join type mismatch between " + firstColumn + " and " + secondColumn);
            }

            // Generate the condition to use
            String formedCondition = firstTable + "." + firstColumn.name + "=" +
                    secondTable + "." + secondColumn.name;

            // ON cannot be combined with USING or NATURAL, so the condition is added only after
            // both checks pass.
            if(!AppHelpers.isEmptyArray(usingColumns)) {
                throw new UnsupportedOperationException("cannot have both ON and USING clauses in the same join");
            }

            if(natural) {
                throw new UnsupportedOperationException("a NATURAL join may not have an ON or USING clause");
            }

            conditions.add(formedCondition);
            return this;
        }

        public Join alias(String alias) {
            this.alias = alias;
            return this;
        }

        public String toSql() {
            // Append the JOIN statement to the string builder
            final StringBuilder joinSql = new StringBuilder();
            if(natural) {
                joinSql.append("NATURAL ");
            }
            joinSql.append(joinType);
            joinSql.append(" JOIN ");
            joinSql.append(table);

            if(alias != null) {
                joinSql.append(" AS ");
                joinSql.append(alias);
            }

            if(!conditions.isEmpty()) {
                joinSql.append(" ON ");
                // Conditions are ANDed inside parentheses. Example: two calls to on() give "ON
                // (a.x=b.x AND a.y=b.y)".
                if(conditions.size() == 1) {
                    joinSql.append(conditions.get(0));
                } else {
                    joinSql.append('(');
                    for(int i = 0; i < conditions.size(); i++) {
                        String cond = conditions.get(i);
                        if(i > 0) {
                            joinSql.append(" AND ");
                        }
                        joinSql.append(cond);
                    }
                    joinSql.append(')');
                }
            }

            if(!AppHelpers.isEmptyArray(usingColumns)) {
                joinSql.append(" USING ");
                joinSql.append('(');
                for(ColumnDef col : this.usingColumns) {
                    joinSql.append(col.name);
                    joinSql.append(',');
                }
                // The loop always runs at least once here, so this removes the trailing comma.
                joinSql.deleteCharAt(joinSql.length() - 1);
                joinSql.append(')');
            }

            return joinSql.toString();
        }
    }
}
