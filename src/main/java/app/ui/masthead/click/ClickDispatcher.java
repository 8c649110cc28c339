package app.ui.masthead.click;

import android.view.View;

/**
 * Click listener that forwards clicks to a callback together with its id.
 */
public final class ClickDispatcher implements View.OnClickListener {

    //==============================================================================================
    // Attributes
    //==============================================================================================

    /**
     * Listener delegate.
     */
    public final ItemClickCallback callback;
    /**
     * Id passed to the callback.
     */
    public final int index;

    //==============================================================================================
    // Constructor
    //==============================================================================================

    /**
     * Constructor.
     *
     * @param callback A listener to delegate
     * @param index    The id passed to the listener
     */
    public ClickDispatcher(ItemClickCallback callback, int index) {
        // A null callback is accepted here and fails only on the first click.
        this.callback = callback;
        this.index = index;
    }

    //==============================================================================================
    // View.OnClickListener Implementation
    //==============================================================================================

    @Override
    public void onClick(final View v) {
        // The index is fixed at construction, so one callback can serve several views and tell
        // them apart.
        callback.onItemClick(index, v);
    }

    //==============================================================================================
    // Interface
    //==============================================================================================

    /**
     * Interface definition for a callback to be invoked when a view is clicked.
     */
    public interface ItemClickCallback {
        /**
         * Called when a view has been clicked.
         *
         * @param index The id of the listener that received the click.
         * @param view  The view that was clicked.
         */
        void onItemClick(int index, View view);
    }
}
