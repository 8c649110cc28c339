/*
 * Binds a DownloadRefreshBrick to a LeftSwitch and a RefreshButton. The brick's listeners and
 * title go to the switch and the button, and its download state drives the switch's checked state
 * and the button's status. setViewModel and the brick's change notifications set dirty bits.
 * executeBindings splits the work, so a notification for field 11 alone refreshes only the
 * state-dependent views and leaves the listeners and title untouched.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlemex.uikit.widgets.views.LeftSwitch;
import com.garlemex.uikit.widgets.views.RefreshButton;

import app.lego.brick.DownloadRefreshBrick;
import media.download.DownloadState;

public class DownloadSwitchBinding extends AbstractLeftSwitchBinding {
   public static final ViewDataBinding.IncludedLayouts includes = null;
   public static final SparseIntArray viewsWithIds = null;
   // Pending changes: 1 view model set, 2 view model field 11 changed, 4 everything
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mboundView0;
   public final RefreshButton mboundView2;

   public DownloadSwitchBinding(DataBindingComponent component, View view) {
      // mapBindings returns three views: index 0 is the root ConstraintLayout, 1 the LeftSwitch
      // and 2 the RefreshButton.
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewsWithIds));
   }

   private DownloadSwitchBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 1, (LeftSwitch)bindings[1]);
      this.switchView.setTag((Object)null);
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.mboundView2 = (RefreshButton)bindings[2];
      this.mboundView2.setTag((Object)null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if(8 == variableId) {
         this.setViewModel((DownloadRefreshBrick)variable);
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
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public void setViewModel(DownloadRefreshBrick ViewModel) {
      // Registers the brick under local field id 0, so its notifications reach onChangeItem
      // through onFieldChange.
      this.updateRegistration(0, ViewModel);
      this.viewModel = ViewModel;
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
         return this.onChangeItem((DownloadRefreshBrick)object, fieldId);
      default:
         return false;
      }
   }

   public final boolean onChangeItem(DownloadRefreshBrick ViewModel, int fieldId) {
      // Field id 0 is treated like a new view model (bit 1), so everything derived from the model
      // is rebound. Field 11 sets bit 2, which only re-reads the download state. All other fields
      // are ignored.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else if(fieldId == 11) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      DownloadRefreshBrick ViewModel = this.viewModel;
      // Mask 7 matches any of the three bits. Mask 5 (new model or everything) is narrower: with
      // only bit 2 dirty, the listener and title locals stay null and are never applied.
      long dirtyViewModel = 7L & dirtyFlags;
      String title;
      View.OnClickListener clickListener;
      CompoundButton.OnCheckedChangeListener checkedListener;
      DownloadState downloadState;
      boolean downloaded;
      if(dirtyViewModel != 0L) {
         if((5L & dirtyFlags) != 0L && ViewModel != null) {
            clickListener = ViewModel.clickListener;
            title = ViewModel.title;
            checkedListener = ViewModel.checkedListener;
         } else {
            checkedListener = null;
            title = null;
            clickListener = null;
         }

         if(ViewModel != null) {
            // The state is read from imageModel whenever any bit is dirty, because both the model
            // path and the field-11 path need it.
            downloadState = ViewModel.imageModel;
         } else {
            downloadState = null;
         }

         downloaded = downloadState == DownloadState.DOWNLOADED;
         if(dirtyViewModel != 0L) {
            if(downloaded) {
               // Bits 16 and 8 record whether the state was DOWNLOADED; the checked expression
               // below reads bit 8 to test the not-downloaded branch.
               dirtyFlags |= 16L;
            } else {
               dirtyFlags |= 8L;
            }
         }
      } else {
         downloadState = null;
         checkedListener = null;
         title = null;
         clickListener = null;
         downloaded = false;
      }

      // The switch is on while the content is downloaded or still downloading
      boolean checked = (8L & dirtyFlags) != 0L && downloadState == DownloadState.DOWNLOADING;
      // Trace with bit 1 dirty: for DOWNLOADING, bit 8 was set above, so checked starts true. For
      // DOWNLOADED, bit 16 was set instead, so checked starts false and is forced true just below.
      // Any other state leaves checked false.
      long dirtyChecked = 7L & dirtyFlags;
      if(dirtyChecked != 0L) {
         if(downloaded) {
            checked = true;
         }

         if(dirtyChecked != 0L) {
            if(checked) {
               dirtyFlags |= 64L;
            } else {
               dirtyFlags |= 32L;
            }
         }
      } else {
         // With nothing dirty, checked is false, but the apply blocks below are skipped as well.
         checked = false;
      }

      if((5L & dirtyFlags) != 0L) {
         // Listeners and title are rebound only for a new view model or full invalidation, never
         // for a field-11 change.
         LeftSwitch.bindOnCheckedChangeListener(this.switchView, checkedListener);
         LeftSwitch.bindTitle(this.switchView, title);
         this.mboundView2.setOnClickListener(clickListener);
      }

      if((dirtyFlags & 7L) != 0L) {
         // The checked state and the button status are rebound on every dirty bit; with a null
         // model, applySyncedStatus receives a null state.
         LeftSwitch.bindChecked(this.switchView, checked);
         RefreshButton.applySyncedStatus(this.mboundView2, downloadState);
      }

   }
}
