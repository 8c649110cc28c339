/*
 * Masthead entry that also exposes a media entry as its badge.
 */
package app.ui.masthead.item;

import media.model.MediaEntry;

public abstract class ActionDataItem extends DataItem {
    abstract public MediaEntry getBadge();
}
