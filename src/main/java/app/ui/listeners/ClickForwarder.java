/*
 * Passes view clicks to a shared callback along with the position this listener was created for,
 * so one callback can tell rows apart.
 */
package app.ui.listeners;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final ClickCallback callback;
    public final int position;

    public ClickForwarder(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    public void onClick(View view) {
        this.callback.onViewClicked(this.position, view);
    }

    public interface ClickCallback {
        void onViewClicked(int position, View view);
    }
}
