/*
 * Binds a description, a label and a ViewAction onto a single GoToView and forwards its clicks to
 * that action. Each setter stores its value, sets one bit in mDirtyFlags (0x1 description, 0x2
 * label, 0x4 view model) and requests a rebind. executeBindings later reads and clears the bits
 * under the lock and touches only the view properties whose bits are set. Bit 0x8, set by
 * invalidateAll, stands for a full refresh and is the only bit that installs the click listener.
 */
package app.ui.bindings;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.lego.action.ViewAction;
import app.lego.click.BrickClickListener;

import com.garlemex.uikit.widgets.viewall.GoToView;

public class GoToViewBinding extends AbstractViewBinding implements   BrickClickListener.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  public final GoToView goToView;
  public final android.view.View.OnClickListener mCallback5;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows the value to 0x8.
   */
  public long mDirtyFlags = -1L;
  public GoToViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // One view slot is mapped, and bindings[0] is read as the GoToView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private GoToViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.goToView = (GoToView) bindings[0];
    this.goToView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The listener is built with source id 1; onBrickClick ignores the id, since this layout has
    // only one clickable view.
    this.mCallback5 = new BrickClickListener(this, 1);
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
      mDirtyFlags = 8l;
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
    // Ids 13, 2 and 7 route to description, label and view model; any other id returns false to
    // show that the variable does not belong to this layout.
    if (13 == variableId) {
      setDescription((String) variable);
    }
    else
    if (2 == variableId) {
      setLabel((String) variable);
    }
    else
    if (7 == variableId) {
      setViewModel((ViewAction) variable);
    }
    else
    {
      variableSet = false;
    }
      return variableSet;
  }

  public void setDescription(String description) {
    this.description = description;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  public void setLabel(String label) {
    this.label = label;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public void setViewModel(ViewAction viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the bits under the lock means a setter called during this pass sets a
      // fresh bit for the next pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String description = this.description;
    java.lang.String label = this.label;
    app.lego.action.ViewAction viewModel = this.viewModel;
    // Example: after setLabel the bits are 0x2, so 0x2 & 0x9 is 0 and the description is skipped,
    // while 0x2 & 0xa is nonzero and the text is updated. A view model change (0x4) matches none
    // of the masks, because the action is read only when a click happens.
    if ((dirtyFlags & 0x9L) != 0) {
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.goToView.setContentDescription(description);
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.goToView.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.goToView, label);
    }
  }

  @Override
  public final void onBrickClick(int sourceId, View view) {
    app.lego.action.ViewAction viewModel = this.viewModel;

    boolean viewModelJavaLangObjectNull = false;
    boolean viewModelJavaLangObjectNotNull = false;

    // With no view model, a click does nothing.
    viewModelJavaLangObjectNull = (viewModel) == (null);
    viewModelJavaLangObjectNotNull = !viewModelJavaLangObjectNull;
    if (viewModelJavaLangObjectNotNull) {
      viewModel.apply(view);
    }
  }
}
