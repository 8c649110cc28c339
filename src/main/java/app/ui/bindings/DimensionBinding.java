/*
 * Sets a view's height from a dimension resource whose id is held in the inherited position field.
 * setPosition, or setVariable with id 12, stores the id, marks bit 1 dirty and requests a rebind.
 * executeBindings then converts the resource to pixels and writes it into the layout params.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DimensionBinding extends IndexedBinding {
   public static final ViewDataBinding.IncludedLayouts includes = null;
   public static final SparseIntArray viewsWithIds = null;
   public final View mboundView0;
   // Pending changes: 1 dimension, 2 everything
   public long mDirtyFlags = -1L;

   public DimensionBinding(DataBindingComponent component, View view) {
      // mapBindings collects one view, the root, which the private constructor stores as
      // mboundView0.
      this(component, view, ViewDataBinding.mapBindings(component, view, 1, includes, viewsWithIds));
   }

   private DimensionBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0);
      this.mboundView0 = (View)bindings[0];
      this.mboundView0.setTag((Object)null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if(12 == variableId) {
         // The value must be an Integer; a null or any other type fails on the cast or the
         // unboxing.
         this.setPosition(((Integer)variable).intValue());
         return true;
      } else {
         return false;
      }
   }

   public void setPosition(int position) {
      this.position = position;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(12);
      super.requestRebind();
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
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable objects are registered, so field changes never trigger a rebind here.
      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // position must hold a valid dimension resource id whenever bit 1 or 2 is set, because
      // getDimensionPixelSize is called with it on every such pass, including the first one after
      // construction.
      int dimensionRes = this.position;
      if((dirtyFlags & 3L) != 0L) {
         // The bound value is a dimension resource applied as the view's height
         View boundView = this.mboundView0;
         ViewGroup.LayoutParams layoutParams = boundView.getLayoutParams();
         // getDimensionPixelSize converts the dimension to whole pixels for the current density,
         // e.g. 24dp on a 2x screen gives 48.
         layoutParams.height = boundView.getContext().getResources().getDimensionPixelSize(dimensionRes);
         boundView.setLayoutParams(layoutParams);
      }

   }
}
