/*
 * Binds the title, subtitle, image visibility, content description and click handler of
 * ImageTextBinding into a row rooted at a ConstraintLayout. Each setter stores its value, sets its
 * own dirty bit and requests a rebind. executeBindings then updates only the views whose masks
 * intersect the dirty bits, with bit 32 standing for a full refresh. Clicks go through a fixed
 * BrickClickListener that calls back into onBrickClick, which reads the current click handler at
 * click time.
 */
package app.ui.bindings;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lego.action.ViewAction;
import app.lego.click.BrickClickListener;

public class ImageTextItemBinding extends ImageTextBinding implements BrickClickListener.ClickCallback {
   public static final ViewDataBinding.IncludedLayouts includes = null;
   public static final SparseIntArray viewsWithIds = null;
   public final View.OnClickListener mCallback1;
   // Pending changes: 1 content description, 2 image visibility, 4 title, 8 click handler, 16 subtitle, 32 everything
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mboundView0;

   public ImageTextItemBinding(DataBindingComponent component, View view) {
      // mapBindings returns four views: the root at index 0, the title at 1, the subtitle at 2 and
      // the image at 3.
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewsWithIds));
   }

   private ImageTextItemBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (AppCompatImageView)bindings[3], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[1]);
      this.imageView.setTag((Object)null);
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.subtitleView.setTag((Object)null);
      this.titleView.setTag((Object)null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // Created once with callback id 1 and reused; it forwards clicks on the root to
      // onBrickClick.
      this.mCallback1 = new BrickClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if(3 == variableId) {
         this.setContentDescription((CharSequence)variable);
      } else if(4 == variableId) {
         // A null value fails on unboxing, because imageVisible is a primitive boolean.
         this.setImageVisible(((Boolean)variable).booleanValue());
      } else if(2 == variableId) {
         this.setTitle((CharSequence)variable);
      } else if(7 == variableId) {
         this.setClickHandler((ViewAction)variable);
      } else {
         // Any id other than 2, 3, 4, 6 and 7 returns false and leaves all fields and flags
         // unchanged.
         if(6 != variableId) {
            return false;
         }

         this.setSubtitle((CharSequence)variable);
      }

      return true;
   }

   public void setSubtitle(CharSequence Subtitle) {
      this.subtitle = Subtitle;
      synchronized(this) {
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }

   public void setTitle(CharSequence Title) {
      this.title = Title;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(2);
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
         this.mDirtyFlags = 32L;
      }

      this.requestRebind();
   }

   public void setContentDescription(CharSequence ContentDescription) {
      this.contentDescription = ContentDescription;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   public void setImageVisible(boolean ImageVisible) {
      this.imageVisible = ImageVisible;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(4);
      super.requestRebind();
   }

   public void setClickHandler(ViewAction ClickHandler) {
      this.clickHandler = ClickHandler;
      synchronized(this) {
         // Bit 8 schedules a rebind, but no view is updated for it alone; onBrickClick picks up
         // the new handler on the next click.
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(7);
      super.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      CharSequence contentDescription = this.contentDescription;
      boolean imageVisible = this.imageVisible;
      CharSequence title = this.title;
      ViewAction clickHandler = this.clickHandler;
      CharSequence subtitle = this.subtitle;
      int subtitleVisibility = 0;
      // Mask 34 is image visibility (2) plus everything (32). A false value gives 8 (View.GONE)
      // and a true value gives 0 (View.VISIBLE).
      long dirtyImageVisible = 34L & dirtyFlags;
      int imageVisibility;
      if(dirtyImageVisible != 0L) {
         if(dirtyImageVisible != 0L) {
            if(imageVisible) {
               dirtyFlags |= 128L;
            } else {
               dirtyFlags |= 64L;
            }
         }

         if(!imageVisible) {
            imageVisibility = 8;
         } else {
            imageVisibility = 0;
         }
      } else {
         imageVisibility = 0;
      }

      // Mask 48 is subtitle (16) plus everything (32). Only null hides the subtitle: an empty
      // string is non-null, so the view stays visible with no text.
      long dirtySubtitle = 48L & dirtyFlags;
      if(dirtySubtitle != 0L) {
         boolean hasSubtitle;
         if(subtitle != null) {
            hasSubtitle = true;
         } else {
            hasSubtitle = false;
         }

         if(dirtySubtitle != 0L) {
            if(hasSubtitle) {
               dirtyFlags |= 512L;
            } else {
               dirtyFlags |= 256L;
            }
         }

         // The subtitle view is hidden when there is no subtitle
         if(!hasSubtitle) {
            subtitleVisibility = 8;
         }
      }

      if((34L & dirtyFlags) != 0L) {
         this.imageView.setVisibility(imageVisibility);
      }

      // Mask 33 is content description plus everything; the description is written only when
      // getBuildSdkInt reports 4 or higher.
      if((33L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
         this.mboundView0.setContentDescription(contentDescription);
      }

      // The listener object never changes, so it is attached only on full invalidation, and
      // handler changes need no rebinding.
      if((32L & dirtyFlags) != 0L) {
         this.mboundView0.setOnClickListener(this.mCallback1);
      }

      if((dirtyFlags & 48L) != 0L) {
         TextViewBindingAdapter.setText(this.subtitleView, subtitle);
         // Text and visibility are set together under mask 48, so a subtitle cleared to null also
         // hides its view.
         this.subtitleView.setVisibility(subtitleVisibility);
      }

      // Mask 36 is title (4) plus everything (32).
      if((dirtyFlags & 36L) != 0L) {
         TextViewBindingAdapter.setText(this.titleView, title);
      }

   }

   @Override
   public final void onBrickClick(int i, View v) {
      // The handler is read when the click happens; if none is set, the click does nothing.
      ViewAction clickHandler = this.clickHandler;
      boolean hasClickHandler;
      if(clickHandler != null) {
         hasClickHandler = true;
      } else {
         hasClickHandler = false;
      }

      if(hasClickHandler) {
         clickHandler.apply(v);
      }

   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observables are registered, so change notifications never cause a rebind.
      return false;
   }
}
