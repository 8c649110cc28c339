/*
 * Empty logging type; its static initializer only reads the class's simple name.
 */
package app.image.loader;

public class Logs {
    static {
        Logs.class.getSimpleName();
    }
}
