/*
 * Empty interface with no methods; implementing it adds only a type.
 */
package app.data.model;

public interface Marker {
}
