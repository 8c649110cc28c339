/*
 * Empty type; constructors that take it receive null and ignore it.
 */
package app.image.loader;

public class Extras {
}
