/*
 * RxJava function that ignores its trigger value and runs the stored query through the QueryRunner
 * from getInvalidationTracker with its table list. It throws IllegalStateException instead while
 * TransactionManager holds an open transaction.
 */
package app.database.core;

public class TransactionCheckedQuery implements io.reactivex.functions.Function {
    public final AppDatabase database;
    public final String query;
    public final String[] tables;

    public TransactionCheckedQuery(AppDatabase db, String query, String[] tables) {
        this.database = db;
        this.query = query;
        this.tables = tables;
    }

    @Override
    public Object apply(Object o) {
        String trigger = (String) o;
        if (AppDatabase.getTransactionState(this.database).transactionState.get() != null) {
            throw new IllegalStateException("Cannot execute observable query in a transaction.");
        } else {
            return this.database.getInvalidationTracker().rawQuery2(this.query, this.tables);
        }
    }
}
