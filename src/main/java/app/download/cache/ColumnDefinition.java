/*
 * Describes one table column and renders it as an SQL column clause for table creation.
 */
package app.download.cache;

import app.database.ColumnDef;

public class ColumnDefinition extends ColumnDef {

	public ColumnDefinition(String name, String type) {
		
		super(name, type);
		this.primaryKey = false;
		this.autoIncrement = false;
	}
	
	public ColumnDefinition(String name, String type, boolean primaryKey, boolean autoIncrement) {
	
		super(name, type);
		this.primaryKey = primaryKey;
		this.autoIncrement = autoIncrement;
	}
	
	/**
	 * Appends name and type, then the optional keywords in fixed order; ID, INTEGER, true, true
	 * gives ID INTEGER PRIMARY KEY AUTOINCREMENT.
	 */
	public String toSql() {
		
	    StringBuilder builder = new StringBuilder();
	    builder.append(name).append(" ").append(type);
	    
	    if(primaryKey) {
	    	builder.append(" ").append("PRIMARY KEY");
	    }
	    
	    if(autoIncrement) {
	    	builder.append(" ").append("AUTOINCREMENT");
	    }
	    
	    return builder.toString();
	}
}
