/*
 * Default Token that GlideLoaderBuilder.build installs when none is set; isEnabled always returns
 * false.
 */
package app.image.loader;

public class Gate implements Token {
    public final GlideLoader.GlideLoaderBuilder callback;

    public Gate(GlideLoader.GlideLoaderBuilder callback) {
        this.callback = callback;
    }

    public boolean isEnabled() {
        return false;
    }
}
