/*
 * Empty class; NotificationModule's constructor takes one and its builder passes null.
 */
package app.notify.media;

public class ModuleMarker { }
