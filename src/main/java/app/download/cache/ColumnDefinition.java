package app.download.cache;

public class ColumnDefinition {
	
	public String name;
	public String type;
	public boolean primaryKey;
	public boolean autoIncrement;
    
	/**
	 * Makes a plain column that is neither a key nor autoincrement.
	 */
	public ColumnDefinition(String name, String type) {
		
		this.name = name;
		this.type = type;
		this.primaryKey = false;
		this.autoIncrement = false;
	}
	
	public ColumnDefinition(String name, String type, boolean primaryKey, boolean autoIncrement) {
	
		this.name = name;
		this.type = type;
		this.primaryKey = primaryKey;
		this.autoIncrement = autoIncrement;
	}
	
	/**
	 * Builds one column clause. For example, name ID, type INTEGER and both flags set give "ID
	 * INTEGER PRIMARY KEY AUTOINCREMENT".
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
