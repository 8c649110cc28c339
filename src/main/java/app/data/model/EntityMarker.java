/*
 * Empty marker interface that declares no methods, only a type.
 */
package app.data.model;

public interface EntityMarker {
}
