/*
 * Masthead entry with title, subtitle, description and footer texts supplied by subclasses.
 */
package app.ui.masthead.item;

public abstract class TitledDataItem extends DataItem {
    abstract public CharSequence getTitle();

    abstract public CharSequence getSubtitle();

    abstract public CharSequence getDescription();

    abstract public CharSequence getFooter();
}
