/*
 * Binding item for a "more" carousel card holding an id, an optional count, a payload and a
 * listener. bind only publishes the item to the layout under binding variable id 25 and sets up no
 * views itself, and getTitle returns the id.
 */
package app.ui.brick.carousel;

import androidx.databinding.ViewDataBinding;

import app.brick.cards.BrickActionListener;
import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselMoreBrick extends BindingItem<ViewDataBinding, CarouselMoreBrick> {
    public final String brickId;
    public final BrickActionListener actionListener;
    public final Integer count;
    public final Object payload;

    public CarouselMoreBrick(String id, Integer count2, Object payload2, BrickActionListener brickActionListener) {
        super();
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.brickId = id;
        this.count = count2;
        this.payload = payload2;
        this.actionListener = brickActionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.brick_carousel_more;
    }

    @Override
    public String getTitle() {
        return this.brickId;
    }

    @Override
    public void bind(ViewDataBinding viewDataBinding) {
        Intrinsics.checkParameterIsNotNull(viewDataBinding, "binding");
        viewDataBinding.setVariable(25, this);
    }
}
