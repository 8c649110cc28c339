package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomViewDialog extends BaseDialogBuilder {
    public View view;

    public CustomViewDialog(@NonNull Context context, @NonNull String dialogId, @Nullable Listener listener, @Nullable Object content, int defaults) {
        // The 4 flag of the defaults mask means the dialog gets no listener.
        super(context, dialogId, (defaults & 4) != 0 ? null : listener);
    }

    /**
     * Returns whatever was assigned to view, which stays null until a caller sets it.
     */
    @Override
    public View createContentView() {
        return this.view;
    }
}
