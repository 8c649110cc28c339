/*
 * Abstract base for carousel bindings that holds the carousel view and the bound CarouselBrick;
 * subclasses implement setModel.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garlemex.uikit.bricks.carousels.HorizontalCarouselRecyclerView;

import app.bricks.carousel.CarouselBrick;

public abstract class HorizontalCarouselBinding extends ViewDataBinding {
   public final HorizontalCarouselRecyclerView carouselView;
   public CarouselBrick model;

   public HorizontalCarouselBinding(Object edittextType, View carouselView, int fieldId, HorizontalCarouselRecyclerView ViewModel) {
      super(edittextType, carouselView, fieldId);
      // The fourth argument becomes carouselView; the second is the root view handed to
      // ViewDataBinding.
      this.carouselView = ViewModel;
   }

   public abstract void setModel(CarouselBrick model);
}
