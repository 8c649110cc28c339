/*
 * Holds what every injector shares: notification options, a player context and tags, all copied
 * from a self-typed builder. Concrete subclasses of that builder supply build() and self(), so
 * chained setters keep returning the subclass builder type.
 */
package app.notify.inject;

import app.notify.NotificationOptions;

public abstract class InjectorBase<AContext extends PlayerContext> implements Injector<AContext> {
    private static final String TAG = InjectorBase.class.getSimpleName();

    public final NotificationOptions options;
    public final AContext context;
    public final String[] tags;

    /**
     * Copies the builder's references as they stand; the tags array is shared with the builder,
     * not duplicated.
     */
    public InjectorBase(Builder<AContext, ? ,?> builder) {
        this.options = builder.options;
        this.context = builder.context;
        this.tags  = builder.tags;
    }

    public static abstract class Builder<AContext extends PlayerContext, Inj extends Injector<AContext>, Bld extends Builder<AContext, Inj, Bld>> {
        public String[] tags;
        public AContext context;
        public NotificationOptions options;

        public Builder(final AContext context) {
            this.context = context;
            this.options = new NotificationOptions();
        }

        public Bld setTags(String... tags) {
            this.tags  = tags;
            return Builder.this.self();
        }

        public abstract Bld self();

        public abstract Inj build();
    }
}
