/*
 * Column definition from ColumnDef with an added nullable flag; asAutoIncrementPrimaryKey marks
 * this same instance and returns it for chaining.
 */
package app.database.core;

import app.database.ColumnDef;

public class Column extends ColumnDef {
    public boolean nullable;

    public Column(String name, String type) {
        super(name, type);
    }

    public Column asAutoIncrementPrimaryKey() {
        this.primaryKey = true;
        this.autoIncrement = true;
        return this;
    }
}
