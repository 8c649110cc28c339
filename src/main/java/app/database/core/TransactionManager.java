/*
 * Tracks nested SQLite transactions per thread. When the outermost transaction commits, it
 * publishes the strings its listeners collected to changeSubject. Each beginTransaction pushes a
 * listener linked to the enclosing one. Each endTransaction, called on the same thread, pops it
 * and either emits or merges upward.
 */
package app.database.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;

import app.logging.Logger;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Transaction manager
 */
public class TransactionManager implements Transaction {

	public final Logger logger;

	public final ThreadLocal<TransactionListener> transactionState = new ThreadLocal<>();
	public io.reactivex.subjects.PublishSubject<Set<String>> changeSubject;

	public TransactionManager(Logger logger, io.reactivex.subjects.PublishSubject<Set<String>> changeSubject) {
		this.logger = logger;
		this.changeSubject = changeSubject;
	}

	public Transaction beginTransaction(SQLiteDatabase database) {
		// The parent is the thread's current listener, or null for an outermost transaction.
		TransactionListener listener = new TransactionListener(transactionState.get());
		transactionState.set(listener);
		database.beginTransactionWithListener(listener);
		return this;
	}

	public void endTransaction(SQLiteDatabase database) {

		TransactionListener listener = transactionState.get();
		if (listener == null) {
			throw new IllegalStateException("Not in transaction");
		}

		// The thread state is popped before the database transaction ends, so it is restored even
		// if endTransaction throws.
		TransactionListener parent = transactionState.get().parent;
		transactionState.set(parent);

		database.endTransaction();

		// onCommit sets committed during database.endTransaction, and rolled-back sets are
		// dropped. For example, an inner commit of {a} merges into the outer set, and the outer
		// commit then emits it.
		if (listener.committed) {
			if (parent == null) {
				logger.debug("RxDatabaseHelper", "Sending table changed event by closing the transaction for " + listener.toString());
				changeSubject.onNext(listener);
			} else {
				// Nested transaction: hand the changed tables to the enclosing one.
				parent.addAll(listener);
			}
		}
	}

	static final class TransactionListener extends LinkedHashSet<String> implements SQLiteTransactionListener {

		public final TransactionListener parent;
		public boolean committed = false;

		public TransactionListener(TransactionListener parent) {
			this.parent = parent;
		}

		@Override
		public void onBegin() {

		}

		@Override
		public void onCommit() {
			this.committed = true;
		}

		@Override
		public void onRollback() {

		}
	}
}
