package app.core.uikit.lego.recycler;

import app.lego.adapter.BindingViewHolder;

/**
 * A recycled holder's binding stops listening to the observables of the brick it showed, so the
 * old brick no longer updates the view once the holder shows another one.
 */
public class HolderRecycler {

    public void recycle(BindingViewHolder holder) {
        holder.binding.unbind();
    }
}
