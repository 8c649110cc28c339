/*
 * Concrete injector carrying notification settings: a NotificationManagerCompat and icon resource
 * IDs for the small icon and transport buttons. Its Builder collects these through chained
 * setters, and build() copies them into a module that MediaNotificationManager and
 * NotificationBuilder read after casting.
 */
package app.notify.media;

import androidx.core.app.NotificationManagerCompat;

import app.notify.inject.InjectorBase;
import app.notify.inject.PlayerContext;

public class NotificationModule<AContext extends PlayerContext> extends InjectorBase<AContext> implements NotificationInjector<AContext> {

    public final int smallIcon;
    public final int pauseIcon;
    public final int stopIcon;
    public final int playIcon;
    public final int nextIcon;
    public final int previousIcon;

    /**
     * Unlike the icon fields this is not final, so it can be reassigned after construction.
     */
    public NotificationManagerCompat notifications;

    /**
     * The marker argument is not read; build() passes null.
     */
    public NotificationModule(final Builder<AContext> builder, final ModuleMarker marker) {
        super(builder);
        this.notifications  = builder.notifications;
        this.pauseIcon = builder.pauseIcon;
        this.stopIcon = builder.stopIcon;
        this.playIcon = builder.playIcon;
        this.nextIcon = builder.nextIcon;
        this.previousIcon = builder.previousIcon;
        this.smallIcon = builder.smallIcon;
    }

    public static final class Builder<AContext extends PlayerContext> extends InjectorBase.Builder<AContext, NotificationInjector<AContext>, Builder<AContext>> {
        /**
         * Icon IDs stay 0 until set, and NotificationBuilder treats 0 as no icon, omitting that
         * button.
         */
        public int smallIcon;

        public int pauseIcon;
        public int stopIcon;
        public int playIcon;
        public int nextIcon;
        public int previousIcon;

        public NotificationManagerCompat notifications;

        public Builder(final AContext context, final NotificationManagerCompat manager) {
            super(context);

            this.notifications = manager;
            // Calling varargs setTags with no arguments gives tags an empty array rather than
            // null.
            setTags();
        }

        public Builder<AContext> setNextIcon(final int value) {
            this.nextIcon = value;
            return this;
        }

        public Builder<AContext> setPauseIcon(final int value) {
            this.pauseIcon = value;
            return this;
        }

        public Builder<AContext> setPlayIcon(final int value) {
            this.playIcon = value;
            return this;
        }

        public Builder<AContext> setPreviousIcon(final int value) {
            this.previousIcon = value;
            return this;
        }

        public Builder<AContext> setStopIcon(final int value) {
            this.stopIcon = value;
            return this;
        }

        public Builder<AContext> setSmallIcon(final int value) {
            this.smallIcon = value;
            return this;
        }

        @Override
        public NotificationInjector<AContext> build() {
            return new NotificationModule<>(this, null);
        }

        @Override
        public Builder<AContext> self() {
            return this;
        }
    }
}
