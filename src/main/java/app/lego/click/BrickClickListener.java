/*
 * Click listener that forwards each click, with the view and a position fixed at construction, to
 * a callback.
 */
package app.lego.click;

import android.view.View;

public final class BrickClickListener implements View.OnClickListener {

    public final ClickCallback callback;
    public final int position;

    public BrickClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        // Later moves of the item do not update this value.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onBrickClick(position, v);
    }

    public interface ClickCallback {
        void onBrickClick(int position, View view);
    }
}
