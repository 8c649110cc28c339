/*
 * Masthead entry that adds a single text label to the base item.
 */
package app.ui.masthead.item;

public abstract class LabelDataItem extends DataItem {
    public abstract CharSequence getLabel();
}
