/*
 * Empty marker type for the manager's notification factory field.
 */
package app.notify.media;

public interface NotificationFactory {
}
