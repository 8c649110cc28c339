/*
 * Supplies a dialog whose content is whatever View a caller assigns to the public view field,
 * which createContentView hands back to the base builder.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomViewDialog extends BaseDialogBuilder {
    /**
     * Assign this before the dialog is built; while it is unset, createContentView returns null.
     */
    public View view;

    public CustomViewDialog(@NonNull Context context, @NonNull String dialogId, @Nullable Listener listener) {
        super(context, dialogId, listener);
    }

    /**
     * Without a listener: the dialog's buttons only close it.
     */
    public CustomViewDialog(@NonNull Context context, @NonNull String dialogId) {
        this(context, dialogId, null);
    }

    @Override
    public View createContentView() {
        return this.view;
    }
}
