/*
 * Marker type under which WidgetUpdater is stored and passed around.
 */
package app.widget.player;

public interface ClickIntentFactory {
}
