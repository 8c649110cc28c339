package app.util;

import app.database.core.Column;

/**
 * The string building and key column steps that many classes share.
 */
public final class ToStringHelper {

    private ToStringHelper() {}

    public static StringBuilder start(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static String concat(Object first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }

    public static String concat(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * A column of the table's primary key.
     */
    public static Column primaryKey(String name, String type) {
        Column column = new Column(name, type);
        column.primaryKey = true;
        return column;
    }
}
