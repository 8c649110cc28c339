/*
 * Binds a text and a ViewAction onto a masthead layout: the text goes to a text view, and clicks
 * on the chevron container are passed to the action. Setters mark bits in mDirtyFlags (0x1 text,
 * 0x2 view model) and request a rebind. invalidateAll sets 0x4 for a full pass, and
 * executeBindings applies only the parts whose bits are set. The view model is never drawn; it is
 * read only when a click arrives.
 */
package app.ui.bindings;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.bricks.BrickViewIds;
import app.lego.action.ViewAction;
import app.lego.click.BrickClickListener;

public class MastheadBinding extends AbstractTextBinding implements   BrickClickListener.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The chevron's id maps it to slot 2, so mapBindings finds that view by id; it is the image
    // passed up as the accessory.
    sViewsWithIds.put(BrickViewIds.masthead_content_summary_button_chevron, 2);
  }
  public final ConstraintLayout chevronContainer;
  public final android.view.View.OnClickListener mCallback11;

  public long mDirtyFlags = -1L;
  public MastheadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots are mapped: 0 is the chevron container, 1 the text view and 2 the accessory
    // image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private MastheadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    this.textView.setTag(null);
    this.chevronContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.chevronContainer.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.mCallback11 = new BrickClickListener(this, 1);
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
      mDirtyFlags = 4l;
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
    // Here id 2 sets the text and id 7 the view model; any other id returns false.
    if (2 == variableId) {
      setText((String) variable);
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

  public void setText(String text) {
    this.text = text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public void setViewModel(ViewAction viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String text = this.text;
    app.lego.action.ViewAction viewModel = this.viewModel;
    // The text is rebound on a text change (0x1) or a full pass (0x4); a view model change alone
    // (0x2) needs no view work.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The listener is attached only on a full pass; because it reads viewModel at click time, a
      // later setViewModel takes effect without reattaching.
      this.chevronContainer.setOnClickListener(mCallback11);
    }
  }

  @Override
  public final void onBrickClick(int sourceId, View view) {
    app.lego.action.ViewAction viewModel = this.viewModel;

    boolean viewModelJavaLangObjectNull = false;
    boolean viewModelJavaLangObjectNotNull = false;

    viewModelJavaLangObjectNull = (viewModel) == (null);
    viewModelJavaLangObjectNotNull = !viewModelJavaLangObjectNull;
    // A click with no view model is ignored.
    if (viewModelJavaLangObjectNotNull) {
      viewModel.apply(view);
    }
  }
}
