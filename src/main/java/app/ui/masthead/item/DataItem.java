/*
 * Base for masthead entries that report actions. notifyListener sends a code with the subclass's
 * URI and payload, and does nothing while no listener is set.
 */
package app.ui.masthead.item;

import android.net.Uri;

import app.ui.masthead.listener.ItemActionListener;

public abstract class DataItem {
    public ItemActionListener listener;

    public void notifyListener(int code) {
        if(listener != null)
            listener.onItemAction(code, getUri(), getPayload());
    }

    abstract public Uri getUri();

    abstract public Object getPayload();
}
