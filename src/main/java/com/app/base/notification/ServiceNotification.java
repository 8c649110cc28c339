package com.app.base.notification;

/**
 * Ids of the notifications that services show while they run in the foreground.
 */
public enum ServiceNotification {
    SonyDownloadService(413);

    public final int notificationId;

    ServiceNotification(int notificationId) {
        this.notificationId = notificationId;
    }
}
