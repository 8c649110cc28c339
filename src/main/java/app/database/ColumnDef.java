package app.database;

/**
 * One column of a table: its name and SQL type, with the flags and default that its definition carries.
 */
public class ColumnDef {
    public final String name;
    public final String type;
    public boolean primaryKey;
    public boolean autoIncrement;
    public boolean notNull;
    public String defaultValue;
    public String referencedTable;
    public ColumnDef referencedColumn;

    public ColumnDef(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public void defaultInt(int value) {
        defaultValue = String.valueOf(value);
    }

    public void references(String table, ColumnDef column) {
        referencedTable = table;
        referencedColumn = column;
    }

    /**
     * The column's clause in CREATE TABLE; a key shared by several columns is written by the table, so then
     * PRIMARY KEY is left out here.
     */
    public String buildDefinition(boolean separatePrimaryKey) {
        StringBuilder b = new StringBuilder(name).append(' ').append(type);
        if(primaryKey && !separatePrimaryKey) {
            b.append(" PRIMARY KEY");
            if(autoIncrement) {
                b.append(" AUTOINCREMENT");
            }
        }
        if(notNull) {
            b.append(" NOT NULL");
        }
        if(defaultValue != null) {
            b.append(" DEFAULT ").append(defaultValue);
        }
        if(referencedTable != null) {
            b.append(" REFERENCES ").append(referencedTable).append('(').append(referencedColumn.name).append(')');
        }
        return b.toString();
    }

    @Override
    public String toString() {
        return name;
    }
}
