/*
 * Holds one masthead's content behind abstract getters, plus a list of child items. It relays item
 * actions to a listener held through a WeakReference, so the masthead does not keep that listener
 * reachable. Equality and hashing both cover the same fields, so equal objects hash equally.
 */
package app.ui.masthead.item;

import android.net.Uri;

import app.ui.masthead.listener.ItemActionListener;
import app.util.AppHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class MastheadData implements ItemActionListener {
    public final List<DataItem> items = new ArrayList<>();
    public WeakReference<ItemActionListener> listenerRef;

    public MastheadData() {
    }


    @Override
    public void onItemAction(int code, Uri imageUri, Object payload) {
        // The action is dropped when no reference is set or when its listener has been collected.
        if (listenerRef != null && listenerRef.get() != null)
            listenerRef.get().onItemAction(code, imageUri, payload);
    }

    abstract public Uri getImageUri();

    abstract public Boolean isVisible();

    abstract public Boolean isHighlighted();

    abstract public CharSequence getTitle();

    abstract public CharSequence getSubtitle();

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof MastheadData) {
            MastheadData that = (MastheadData) object;
            // Items compare through List.equals, element by element in order, so the same items in
            // a different order are unequal.
            return AppHelpers.equalsSafe(this.getSubtitle(), that.getSubtitle())
                    && AppHelpers.equalsSafe(this.getTitle(), that.getTitle())
                    && AppHelpers.equalsSafe(this.isVisible(), that.isVisible())
                    && this.items.equals(that.items)
                    && AppHelpers.equalsSafe(this.getImageUri(), that.getImageUri())
                    && AppHelpers.equalsSafe(this.isHighlighted(), that.isHighlighted());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, using 0 for
        // null. With a null subtitle, h becomes 1 * 1000003 ^ 0 = 1000003 before the title step.
        int h = 1;
        h *= 1000003;
        h ^= (getSubtitle() == null) ? 0 : getSubtitle().hashCode();
        h *= 1000003;
        h ^= (getTitle() == null) ? 0 : getTitle().hashCode();
        h *= 1000003;
        h ^= (isVisible() == null) ? 0 : isVisible().hashCode();
        h *= 1000003;
        h ^= (getImageUri() == null) ? 0 : getImageUri().hashCode();
        h *= 1000003;
        h ^= (isHighlighted() == null) ? 0 : isHighlighted().hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        return h;
    }
}
