/*
 * Badged action item that also has a checked state and a toggle operation.
 */
package app.ui.masthead.item;

public abstract class ToggleActionItem extends ActionDataItem {
    abstract public boolean isChecked();

    abstract public void toggle();
}
