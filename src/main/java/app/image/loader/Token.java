/*
 * Marker for the loader's token; Gate is the default, and GlideLoader casts to it.
 */
package app.image.loader;

public interface Token {
}
