/*
 * Empty interface with no methods, usable only as a type marker.
 */
package app.net.contract;

public interface RequestContract {
}
