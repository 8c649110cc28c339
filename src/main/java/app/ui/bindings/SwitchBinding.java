/*
 * Binds a DownloadFilterSortBrick onto a LeftSwitch row. The title goes to the switch, the switch
 * is checked from the download state, and a container shown only when the brick has an action
 * forwards clicks to that action; a spinner is hidden and reset. Unlike the other bindings here,
 * this one observes its view model: setViewModel registers it as local field 0, so property
 * changes arrive through onFieldChange and set dirty bits without any setter call. Bits: 0x1 the
 * whole view model, 0x2 the download state only, 0x4 a full pass from invalidateAll.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.lego.brick.DownloadFilterSortBrick;
import app.lego.click.BrickClickListener;
import app.lego.click.BrickTag;
import media.download.DownloadState;

import com.garlemex.uikit.widgets.views.LeftSwitch;

public class SwitchBinding extends AbstractSwitchBinding implements   BrickClickListener.ClickCallback, BrickTag.TagMarker {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  public final ConstraintLayout titleContainer;
  public final android.view.View.OnClickListener mCallback15;
  public final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback16;

  public long mDirtyFlags = -1L;
  public SwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots are mapped: 0 is the title container, 1 the switch, 2 the spinner and 3 the
    // container.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.garlemex.uikit.widgets.views.LeftSwitch) bindings[1]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.Spinner) bindings[2]
        );
    this.switchView.setTag(null);
    this.container.setTag(null);
    this.titleContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.titleContainer.setTag(null);
    this.spinner.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.mCallback15 = new BrickClickListener(this, 2);
    // The click callback carries source id 2 and the item-selected callback id 1, which keeps the
    // two sources distinct.
    this.mCallback16 = new BrickTag(this, 1);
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
    // Only local field 0, the view model, is observed; a change reported for any other field
    // returns false and leaves the views alone.
    switch (localFieldId) {
      case 0 :
        return onViewModelChange((DownloadFilterSortBrick) object, fieldId);
    }
    return false;
  }
  public final boolean onViewModelChange(DownloadFilterSortBrick ViewModel, int fieldId) {
    // Returning true makes the framework request a rebind; any other field id returns false, so no
    // rebind follows.
    switch (fieldId) {
      // every property of the view model
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      // only the download state is rebound
      case 11: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (8 == variableId) {
      setViewModel((DownloadFilterSortBrick) variable);
    }
    else
    {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(DownloadFilterSortBrick viewModel) {
    // Moves observation from the previous brick to this one, so changes on the old brick stop
    // marking this binding dirty.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.lego.brick.DownloadFilterSortBrick viewModel = this.viewModel;
    java.lang.String viewModelTitle = null;
    DownloadState viewModelImageModel = null;
    boolean viewModelImageModelDOWNLOADED = false;
    int viewModelActionVISIBLEViewGONE = 0;
    int spinnerVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x7L) != 0) {

        spinnerVISIBLEViewGONE = android.view.View.GONE;
        if ((dirtyFlags & 0x5L) != 0) {
                boolean viewModelActionJavaLangObjectNotNull = false;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                    viewModelActionJavaLangObjectNotNull = (viewModel.action) != (null);
                }

                if((dirtyFlags & 0x5L) != 0) {
                        // Local bits above 0x4 only record which branch this pass took and are
                        // never stored back; of them, only 0x80 and 0x2000 are read later, to
                        // decide whether the DOWNLOADING and PENDING_DOWNLOAD comparisons need
                        // computing.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (viewModelActionJavaLangObjectNotNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The container is VISIBLE only when the brick has a non-null action, otherwise
                // GONE.
                viewModelActionVISIBLEViewGONE = ((viewModelActionJavaLangObjectNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
                // This value is never applied: the spinner's visibility is set only under 0x5,
                // where it is always GONE.
                spinnerVISIBLEViewGONE = 0;
        }
        if (viewModel != null) {
            viewModelImageModel = viewModel.imageModel;
        }

        // A null view model leaves imageModel null, so no state comparison matches and the switch
        // ends unchecked.
        viewModelImageModelDOWNLOADED = (viewModelImageModel) == (DownloadState.DOWNLOADED);
        if ((dirtyFlags & 0x7L) != 0) {
            if(viewModelImageModelDOWNLOADED) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
    }
    long extraFlags = dirtyFlags & 0x1400L;
    int extraFlagsSign = extraFlags < 0L ? -1 : extraFlags == 0L ? 0 : 1;
    boolean viewModelImageModelDOWNLOADING = false;
    // Example: DOWNLOADED sets 0x100 but not 0x80, so DOWNLOADING is never compared; the combined
    // check is then true and sets 0x4000 but not 0x2000, so PENDING_DOWNLOAD is skipped as well,
    // and switchChecked is true.
    if ((dirtyFlags & 0x80L) != 0) {
        viewModelImageModelDOWNLOADING = (viewModelImageModel) == (DownloadState.DOWNLOADING);
    }
    boolean viewModelImageModelDOWNLOADEDOrDOWNLOADING = false;
    if ((dirtyFlags & 0x7L) != 0) {
        viewModelImageModelDOWNLOADEDOrDOWNLOADING = ((viewModelImageModelDOWNLOADED) ? (true) : (viewModelImageModelDOWNLOADING));
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModelImageModelDOWNLOADEDOrDOWNLOADING) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
    }
    boolean viewModelImageModelPENDINGDOWNLOAD = false;
    if ((dirtyFlags & 0x2000L) != 0) {
        viewModelImageModelPENDINGDOWNLOAD = (viewModelImageModel) == (DownloadState.PENDING_DOWNLOAD);
    }
    // the switch is on while the content is downloaded, downloading or waiting to download
    boolean switchChecked = false;
    if ((dirtyFlags & 0x7L) != 0) {
        switchChecked = ((viewModelImageModelDOWNLOADEDOrDOWNLOADING) ? (true) : (viewModelImageModelPENDINGDOWNLOAD));
        if ((dirtyFlags & 0x7L) != 0) {
            if (switchChecked) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
    }
    // A state-only change (0x2) skips this block, leaving the title, container visibility and
    // spinner untouched; only the checked state below is recomputed.
    if ((dirtyFlags & 0x5L) != 0) {
      LeftSwitch.noOpBinding(this.switchView);
      LeftSwitch.bindTitle(this.switchView, viewModelTitle);
      this.container.setVisibility(viewModelActionVISIBLEViewGONE);
      this.spinner.setVisibility(spinnerVISIBLEViewGONE);
      // Every time the view model changes, the spinner loses its adapter and goes back to position
      // 0, and the second argument false makes that selection change unanimated.
      this.spinner.setAdapter(null);
      this.spinner.setSelection(0, false);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      LeftSwitch.bindChecked(this.switchView, switchChecked);
    }
    // Listeners are installed only on a full pass. The wrapper gets null for the nothing-selected
    // and attribute-change listeners, so only item selections reach mCallback16.
    if ((dirtyFlags & 0x4L) != 0) {
      this.container.setOnClickListener(mCallback15);
      if (mCallback16 == null) {
        this.spinner.setOnItemSelectedListener(null);
      }
      else {
        this.spinner.setOnItemSelectedListener(new androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelectedComponentListener(mCallback16, null, null));
      }
    }
  }

  @Override
  public final void onBrickClick(int sourceId, View view) {
    app.lego.brick.DownloadFilterSortBrick viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNotNull = false;
    app.lego.action.ViewAction viewModelAction = null;
    boolean viewModelActionJavaLangObjectNotNull = false;

    viewModelJavaLangObjectNotNull = (viewModel) != (null);
    // A click is dropped unless both the view model and its action are non-null.
    if (viewModelJavaLangObjectNotNull) {

        viewModelAction = viewModel.action;

        viewModelActionJavaLangObjectNotNull = (viewModelAction) != (null);
        if (viewModelActionJavaLangObjectNotNull) {

            viewModelAction.apply(view);
        }
    }
  }
}
