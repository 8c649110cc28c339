/*
 * Holds the ENTRY column list and the SQL that the cache helper's onCreate executes for it.
 */
package app.download.cache;

import app.util.AppHelpers;

import java.util.List;

public class EntryTable {
	
	public static final List<ColumnDefinition> COLUMNS = new EntryColumns();
	public static final String createSql = AppHelpers.buildArguments("ENTRY", COLUMNS);
}
