/*
 * Masthead entry that carries only a title and a subtitle text.
 */
package app.ui.masthead.item;

public abstract class TwoLineDataItem extends DataItem {
    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();
}
