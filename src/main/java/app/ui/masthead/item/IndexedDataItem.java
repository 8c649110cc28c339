/*
 * Masthead entry that also reports an integer index through getIndex.
 */
package app.ui.masthead.item;

public abstract class IndexedDataItem extends DataItem {
    abstract public int getIndex();
}
