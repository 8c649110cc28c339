/*
 * Reacts to the third button: any listener gets the builder's dialogId through its third-button
 * callback, and the builder's dialog is dismissed if it exists.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

public final class ThirdButtonClickListener implements DialogInterface.OnClickListener {
    public final BaseDialogBuilder dialog;

    public ThirdButtonClickListener(BaseDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseDialogBuilder.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onThirdButtonClick(dialog.dialogId);
        }
        // The listener is notified before the dismiss call, so the dialog is still open while the
        // callback runs.
        Dialog dialog = this.dialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
