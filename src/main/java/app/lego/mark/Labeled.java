/*
 * Marker interface without methods; BaseBrick implements it.
 */
package app.lego.mark;

public interface Labeled {
}
