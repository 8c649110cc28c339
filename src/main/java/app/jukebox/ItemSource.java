/*
 * Empty interface that only nests an empty ItemListener interface.
 */
package app.jukebox;

public interface ItemSource {

    interface ItemListener {}
}
