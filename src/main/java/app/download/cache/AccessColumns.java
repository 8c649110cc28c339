/*
 * Lists the ACCESS table's four column definitions in creation order, with ID as an
 * auto-incrementing integer primary key.
 */
package app.download.cache;

import java.util.LinkedList;

/**
 * Columns of the ACCESS table.
 */
public final class AccessColumns extends LinkedList<ColumnDefinition> {
	
	public AccessColumns() {
	
		add(new ColumnDefinition("ID", "INTEGER", true, true));
		add(new ColumnDefinition("ENTRY_ID", "TEXT"));
		add(new ColumnDefinition("TIMESTAMP", "INTEGER"));
		add(new ColumnDefinition("CACHE", "TEXT"));
		
	}
}
