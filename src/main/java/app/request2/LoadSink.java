/*
 * Empty interface declaring no methods.
 */
package app.request2;

public interface LoadSink {
}
