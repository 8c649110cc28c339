/*
 * Abstract base for a card binding that only holds the bound CarouselMoreBrick; the views and the
 * binding logic live in the subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.brick.carousel.CarouselMoreBrick;

public abstract class CardBinding extends ViewDataBinding {
    public CarouselMoreBrick cardViewModel;

    public CardBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
