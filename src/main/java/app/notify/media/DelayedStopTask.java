/*
 * Runnable scheduled after a non-active state; it calls setForegroundState(true), which, when a
 * Service exists, drops foreground status while keeping the notification.
 */
package app.notify.media;

public class DelayedStopTask implements Runnable {

    public final MediaNotificationManager controller;

    public DelayedStopTask(final MediaNotificationManager controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.setForegroundState(true);
    }
}
