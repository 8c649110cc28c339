/*
 * Groups nested callback interfaces. The one shown receives a single RecyclerView view holder and
 * returns nothing.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerListeners {

  interface HolderBoundListener {

    void onHolderBound(RecyclerView.ViewHolder holder);
  }
}
