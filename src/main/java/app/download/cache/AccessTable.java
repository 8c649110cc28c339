/*
 * Holds the ACCESS column list and the SQL that the cache helper's onCreate executes for it.
 */
package app.download.cache;

import app.util.AppHelpers;

import java.util.List;

public class AccessTable {
	
	public static final List<ColumnDefinition> COLUMNS = new AccessColumns();
	public static final String createSql = AppHelpers.buildArguments("ACCESS", COLUMNS);
}
