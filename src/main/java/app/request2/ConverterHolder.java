/*
 * Memberless marker type under which the dispatcher holds its converter.
 */
package app.request2;

public interface ConverterHolder {}
