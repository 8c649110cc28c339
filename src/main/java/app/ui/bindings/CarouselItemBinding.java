/*
 * Binds a CarouselBrick to a HorizontalCarouselRecyclerView, turning the brick's four padding
 * values into the view's start and end padding and its top and bottom margins. Setters and
 * field-change callbacks only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later snapshots and clears those bits, then applies the model. The constructor
 * ends with invalidateAll, so the first executeBindings sees the everything bit and writes the
 * view even before a model is set.
 */
package app.ui.bindings;

import androidx.databinding.adapters.ViewBindingAdapter;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlemex.uikit.bricks.carousels.HorizontalCarouselRecyclerView;

import app.bricks.carousel.CarouselBrick;

public class CarouselItemBinding extends HorizontalCarouselBinding {
   public static final ViewDataBinding.IncludedLayouts includes = null;
   public static final SparseIntArray viewsWithIds = null;
   // Pending changes: 1 model, 2 everything
   public long mDirtyFlags = -1L;

   public CarouselItemBinding(DataBindingComponent component, View view) {
      // mapBindings finds one view; element 0, the root itself, is cast to the carousel and stored
      // by the superclass as carouselView.
      super(component, view, 1, (HorizontalCarouselRecyclerView)ViewDataBinding.mapBindings(component, view, 1, includes, viewsWithIds)[0]);
      // Clears the tag that mapBindings used to locate the view.
      this.carouselView.setTag((Object)null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if(8 == variableId) {
         this.setModel((CarouselBrick)variable);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public void setModel(CarouselBrick model) {
      // Subscribes to the model under local field id 0, so its change notifications arrive in
      // onFieldChange with localFieldId 0.
      this.updateRegistration(0, model);
      this.model = model;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(8);
      super.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeModel((CarouselBrick)object, fieldId);
      default:
         return false;
      }
   }

   public final boolean onChangeModel(CarouselBrick model, int fieldId) {
      // Only field id 0 marks the model dirty; any other field returns false, so no rebind is
      // requested.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public void executeBindings() {
      // Flags are read and cleared together under the lock, so a setter that runs during binding
      // sets fresh bits and schedules another pass instead of being lost.
      long dirty_flags;
      synchronized(this) {
         dirty_flags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      CarouselBrick ViewModel = this.model;
      float endPadding = 0.0F;
      float bottomPadding = 0.0F;
      float startPadding = 0.0F;
      float topPadding = 0.0F;
      // Mask 3 covers a model change (1) and full invalidation (2). With a null model the paddings
      // stay 0, so all four values are reset to zero rather than left stale.
      long dirtyModel = 3L & dirty_flags;
      if(dirtyModel != 0L && ViewModel != null) {
         endPadding = ViewModel.paddingEnd;
         bottomPadding = ViewModel.paddingBottom;
         startPadding = ViewModel.paddingStart;
         topPadding = ViewModel.paddingTop;
      }

      if(dirtyModel != 0L) {
         ViewBindingAdapter.setPaddingStart(this.carouselView, startPadding);
         ViewBindingAdapter.setPaddingEnd(this.carouselView, endPadding);
         View bottomView = this.carouselView;
         if(bottomView != null) {
            // The cast requires the carousel's layout params to be MarginLayoutParams; any other
            // type throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)bottomView.getLayoutParams();
            // Bottom padding becomes the bottom margin, rounded to whole pixels: a paddingBottom
            // of 7.6 gives a margin of 8, and the other three margins are kept.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                    Math.round(bottomPadding));
            bottomView.setLayoutParams(layoutParams);
         }

         View topView = this.carouselView;
         if(topView != null) {
            // Re-reads the params after the bottom update, so the new bottom margin is kept while
            // the top margin is set, e.g. 2.4 rounds to 2.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)topView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, Math.round(topPadding), layoutParams.rightMargin,
                    layoutParams.bottomMargin);
            topView.setLayoutParams(layoutParams);
         }
      }

   }
}
