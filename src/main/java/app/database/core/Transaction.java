package app.database.core;

/**
 * Database transaction
 */
public interface Transaction {
}
