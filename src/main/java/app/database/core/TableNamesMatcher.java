/*
 * RxJava predicate, used by AppDatabase.observeTables, that keeps only change events touching the
 * watched table names.
 */
package app.database.core;

import java.util.Set;

public class TableNamesMatcher implements io.reactivex.functions.Predicate {
    public final String[] tableNames;

    public TableNamesMatcher(AppDatabase database, String[] tableNames) {
        this.tableNames = tableNames;
    }

    // true when any of the watched tables is among the changed ones
    @Override
    public boolean test(Object o) {
        Set changedTables = (Set) o;
        boolean isChanged = false;

        String[] names = this.tableNames;
        int length = names.length;
        int index = 0;

        // Stops at the first match, and an empty tableNames array never matches: watching
        // {"episodes","genres"} with changes {"genres"} returns true at index 1.
        while (index < length) {
            String table = names[index];
            if (changedTables.contains(table)) {
                isChanged = true;
                break;
            }

            ++index;
        }

        return isChanged;
    }
}
