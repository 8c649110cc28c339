/*
 * Masthead entry with title, subtitle, description, footer and caption texts, plus an integer
 * count, all supplied by subclasses.
 */
package app.ui.masthead.item;

public abstract class MultiTextDataItem extends DataItem {
    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getDescription();

    public abstract CharSequence getFooter();

    public abstract int getCount();

    public abstract CharSequence getCaption();
}
