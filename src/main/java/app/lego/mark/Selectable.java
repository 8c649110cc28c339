/*
 * Marker interface without methods; implementing it adds only a type.
 */
package app.lego.mark;

public interface Selectable {
}
