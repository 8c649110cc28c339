/*
 * RxJava function that maps every changed-tables set to the fixed value given at construction,
 * ignoring the set's contents.
 */
package app.database.core;

import java.util.Set;

public class ConstantMapper implements io.reactivex.functions.Function {
    public final String value;

    public ConstantMapper(AppDatabase database, String value) {
        this.value = value;
    }

    @Override
    public Object apply(Object o) {
        Set changedTables = (Set) o;
        return this.value;
    }
}
