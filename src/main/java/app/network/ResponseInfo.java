/*
 * Empty interface for an HTTP response, which HttpUrlResponse implements over a connection.
 */
package app.network;

public interface ResponseInfo {
}
