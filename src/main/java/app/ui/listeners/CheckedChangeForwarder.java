/*
 * Lets one callback serve many list rows by attaching each row's position to its checked-state
 * changes before passing them on.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final CheckedChangeCallback callback;
    public final int position;

    public CheckedChangeForwarder(CheckedChangeCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.callback.onCheckedChange(this.position, button, isChecked);
    }

    /**
     * Implementations receive the row position along with the button and its new state.
     */
    public interface CheckedChangeCallback {
        void onCheckedChange(int position, CompoundButton button, boolean isChecked);
    }
}
