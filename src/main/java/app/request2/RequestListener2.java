/*
 * Memberless marker interface with no methods to implement.
 */
package app.request2;

public interface RequestListener2 {}
