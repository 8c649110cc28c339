/*
 * Immutable bit set of loader options, built through LoaderOptionsBuilder. withCaching sets bit 1,
 * which GlideLoader checks for tracks that are neither playable, sponsored nor explicit. The
 * placeholder argument is ignored.
 */
package app.image.loader;

public class LoaderOptions implements Options2 {
    public final int flags;

    public static final class LoaderOptionsBuilder {
        public int flags = 0;

        public Options2 build() {
            return new LoaderOptions(this, null);
        }

        public LoaderOptionsBuilder withCaching() {
            this.flags |= 1;
            return this;
        }
    }

    public LoaderOptions(LoaderOptionsBuilder builder, Placeholder placeholder) {
        this.flags = builder.flags;
    }
}
