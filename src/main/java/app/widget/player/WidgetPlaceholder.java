/*
 * Empty type; MetadataUpdateTask's constructor takes one, and its builder passes null.
 */
package app.widget.player;

public class WidgetPlaceholder {
}
