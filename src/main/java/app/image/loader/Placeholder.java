/*
 * Empty type that the LoaderOptions constructor accepts and ignores.
 */
package app.image.loader;

public class Placeholder {
}
