/*
 * Memberless marker for a request's result receiver, stored per request by the dispatcher.
 */
package app.request2;

public interface ResultTarget<T> {}
