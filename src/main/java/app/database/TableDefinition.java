/*
 * Holds a table's name with its column, primary-key and index collections, and renders the columns
 * and primary keys as a CREATE TABLE IF NOT EXISTS statement.
 */
package app.database;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TableDefinition {
    public static final String TAG = TableDefinition.class.getSimpleName();
    public final String tableName;
    public final List<ColumnDef> columns = new ArrayList<>();
    public final List<ColumnDef> primaryKeys = new ArrayList<>();
    public final Set<String> indexes = new HashSet<>();

    public TableDefinition(String tableName) {
        this.tableName = tableName;
    }

    public String toSql() {
        StringBuilder b = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        b.append(tableName);
        b.append(" (");
        if(!columns.isEmpty()) {
            // With two or more keys, a table-level PRIMARY KEY clause is written, and the flag is
            // passed to each column's buildDefinition().
            final boolean separatePk = primaryKeys.size() > 1;
            for(ColumnDef column : columns) {
                b.append(column.buildDefinition(separatePk));
                b.append(',');
            }
            // For example, keys id and name end the column list with PRIMARY KEY (id,name).
            if(separatePk) {
                b.append("PRIMARY KEY (");
                for(ColumnDef pk : primaryKeys) {
                    b.append(pk.name);
                    b.append(',');
                }
                // Delete the last ,
                b.deleteCharAt(b.length() - 1);
                b.append(')');
            } else {
                // Removes the comma after the last column definition.
                b.deleteCharAt(b.length() - 1);
            }
        }
        // Finish off the create table
        b.append(");");

        // With no columns the result is an empty list, such as CREATE TABLE IF NOT EXISTS t ();
        return b.toString();
    }
}
