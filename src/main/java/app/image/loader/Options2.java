/*
 * Marker for loader options; GlideLoader casts it to LoaderOptions to read the flags.
 */
package app.image.loader;

public interface Options2 {
}
