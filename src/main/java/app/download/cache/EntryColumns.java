/*
 * Lists the ENTRY table's eleven columns in creation order, with ID a text primary key that is not
 * auto-incremented.
 */
package app.download.cache;

import java.util.LinkedList;

/**
 * Columns of the ENTRY table.
 */
public final class EntryColumns extends LinkedList<ColumnDefinition> {
	
	public EntryColumns() {
		
		add(new ColumnDefinition("ID", "TEXT", true, false));
		add(new ColumnDefinition("MEDIA_ID", "TEXT"));
		add(new ColumnDefinition("LOCAL_PATH", "TEXT"));
		add(new ColumnDefinition("TYPE", "TEXT"));
		add(new ColumnDefinition("QUALITY", "INTEGER"));
		add(new ColumnDefinition("STATUS", "INTEGER"));
		add(new ColumnDefinition("SIZE", "INTEGER"));
		add(new ColumnDefinition("CACHE", "TEXT"));
		add(new ColumnDefinition("TIMESTAMP", "INTEGER"));
		add(new ColumnDefinition("METADATA", "TEXT"));
		// Present on fresh creation; older databases gain this column through the version 4
		// upgrade.
		add(new ColumnDefinition("DECODER_TRACK_ID", "TEXT"));
	}
}
