package app.database.core;

/**
 * Describes one table column; flags default to false and defaultValue to null.
 */
public class Column {
    public boolean nullable;
    public String type;
    public String name;
    public String defaultValue;
    public boolean autoIncrement;
    public boolean primaryKey;

    public Column(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Changes this column and returns it, so it can be chained in a field initializer.
     */
    public Column asAutoIncrementPrimaryKey() {
        this.primaryKey = true;
        this.autoIncrement = true;
        return this;
    }

    @Override
    public String toString() {
        // Returns only the name, so a column concatenated into SQL reads as its name.
        return name;
    }
}
