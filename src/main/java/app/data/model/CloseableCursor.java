/*
 * Combines java.io.Closeable with Countable, so one object can be both counted and released.
 */
package app.data.model;

import app.request2.Countable;

import java.io.Closeable;

public interface CloseableCursor<T> extends Closeable, Countable {

}
