/*
 * Holds drawable resource ids for notification backgrounds and icons as plain int constants.
 */
package app.notification.resources;

public final class NotificationIds {
    /**
     * These are compile-time constants, so Java inlines them into every class that reads them, and
     * a changed value only takes effect after those classes are recompiled.
     */
    public static final int notification_action_background = 2131231322;
    public static final int notification_bg = 2131231323;
    public static final int notification_bg_low = 2131231324;
    public static final int notification_bg_low_normal = 2131231325;
    public static final int notification_bg_low_pressed = 2131231326;
    public static final int notification_bg_normal = 2131231327;
    public static final int notification_bg_normal_pressed = 2131231328;
    public static final int notification_icon_background = 2131231329;
    public static final int notification_template_icon_bg = 2131231330;
    public static final int notification_template_icon_low_bg = 2131231331;
    public static final int notification_tile_bg = 2131231332;
    public static final int notifications_ic_sync = 2131231334;
    public static final int notify_panel_notification_icon_bg = 2131231335;
}
