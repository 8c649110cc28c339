/*
 * Handles a click on the fourth button: it passes the builder's dialogId to the listener's
 * fourth-button callback when a listener exists, then closes the created dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

public final class FourthButtonClickListener implements DialogInterface.OnClickListener {
    public final BaseDialogBuilder dialog;

    public FourthButtonClickListener(BaseDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseDialogBuilder.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onFourthButtonClick(dialog.dialogId);
        }

        // This reads the builder's created dialog, not the builder held in the field of the same
        // name; it is null until the builder creates one.
        Dialog dialog = this.dialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
