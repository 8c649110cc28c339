/*
 * Binds a title, subtitle, description and ViewAction onto a view-all row. The title and subtitle
 * text views are shown only when their value is non-null, the description becomes the clickable
 * container's content description, and clicks on that container go to the action. Setters set
 * dirty bits (0x1 title, 0x4 description, 0x8 view model, 0x10 subtitle) and invalidateAll sets
 * 0x20 for a full pass. executeBindings then updates only the views whose masks match those bits.
 */
package app.ui.bindings;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.bricks.BrickViewIds;
import app.lego.action.ViewAction;
import app.lego.click.BrickClickListener;

public class ViewAllBinding extends AbstractDetailBinding implements   BrickClickListener.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The arrow's id maps it to slot 4, which is passed up as the accessory.
    sViewsWithIds.put(BrickViewIds.view_all_arrow, 4);
  }
  public final android.view.View.OnClickListener mCallback7;

  public long mDirtyFlags = -1L;
  public ViewAllBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots are mapped: 0 is the container, 1 the clickable container, 2 the title view, 3
    // the subtitle view and 4 the arrow.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewAllBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.container.setTag(null);
    this.clickableContainer.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.mCallback7 = new BrickClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 32l;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 1, 3, 7 and 9 route to title, description, view model and subtitle; id 10 still returns
    // true, and any other id returns false.
    if (1 == variableId) {
      setTitle((CharSequence) variable);
    }
    else
    if (10 == variableId) {
      // accepted, but not bound to any view
      Integer visibility = (Integer) variable;
    }
    else
    if (3 == variableId) {
      setDescription((String) variable);
    }
    else
    if (7 == variableId) {
      setViewModel((ViewAction) variable);
    }
    else
    if (9 == variableId) {
      setSubtitle((CharSequence) variable);
    }
    else
    {
      variableSet = false;
    }
      return variableSet;
  }

  public void setSubtitle(CharSequence subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  public void setTitle(CharSequence title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void setDescription(String description) {
    this.description = description;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public void setViewModel(ViewAction viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the bits under the lock keeps a setter that runs during this pass
      // from being lost; its bit waits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence title = this.title;
    java.lang.String description = this.description;
    app.lego.action.ViewAction viewModel = this.viewModel;
    java.lang.CharSequence subtitle = this.subtitle;
    boolean titleJavaLangObjectNull = false;
    boolean subtitleJavaLangObjectNull = false;
    boolean titleJavaLangObjectNotNull = false;
    int titleViewVISIBLEViewGONE = 0;
    boolean subtitleJavaLangObjectNotNull = false;
    int subtitleViewVISIBLEViewGONE = 0;

    // Title bit or full pass. Example: setTitle(null) leaves 0x1, so the title text is cleared and
    // the view is GONE. An empty but non-null title stays VISIBLE, because only null is tested.
    if ((dirtyFlags & 0x21L) != 0) {

        titleJavaLangObjectNull = (title) == (null);
        if ((dirtyFlags & 0x21L) != 0) {
            if (titleJavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

        titleJavaLangObjectNotNull = !titleJavaLangObjectNull;
            titleViewVISIBLEViewGONE = ((titleJavaLangObjectNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // The subtitle follows the same rule under 0x30; a subtitle change alone (0x10) fails the 0x21
    // mask, so the title is not touched.
    if ((dirtyFlags & 0x30L) != 0) {
        subtitleJavaLangObjectNull = (subtitle) == (null);
        if((dirtyFlags & 0x30L) != 0) {
            if(subtitleJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        subtitleJavaLangObjectNotNull = !subtitleJavaLangObjectNull;
            subtitleViewVISIBLEViewGONE = ((subtitleJavaLangObjectNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // The description is set on the clickable container, not the outer one, whenever it changes or
    // a full pass runs.
    if ((dirtyFlags & 0x24L) != 0) {
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.clickableContainer.setContentDescription(description);
      }
    }
    // The listener is attached once per full pass; it reads viewModel when clicked, so a view
    // model change needs no reattachment.
    if ((dirtyFlags & 0x20L) != 0) {
      this.clickableContainer.setOnClickListener(mCallback7);
    }
    if ((dirtyFlags & 0x21L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
      this.titleView.setVisibility(titleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
      this.subtitleView.setVisibility(subtitleViewVISIBLEViewGONE);
    }
  }

  @Override
  public final void onBrickClick(int sourceId, View view) {
    app.lego.action.ViewAction viewModel = this.viewModel;

    boolean viewModelJavaLangObjectNull = false;
    boolean viewModelJavaLangObjectNotNull = false;

    viewModelJavaLangObjectNull = (viewModel) == (null);
    viewModelJavaLangObjectNotNull = !viewModelJavaLangObjectNull;
    // A click with no view model does nothing.
    if (viewModelJavaLangObjectNotNull) {
      viewModel.apply(view);
    }
  }
}
