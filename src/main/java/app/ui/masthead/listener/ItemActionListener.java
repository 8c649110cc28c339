/*
 * Receives an action code together with an image URI and a payload from masthead items.
 */
package app.ui.masthead.listener;

import android.net.Uri;

public interface ItemActionListener {
    void onItemAction(int code, Uri imageUri, Object payload);
}
