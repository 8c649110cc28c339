/*
 * Binds a UserInfoBrick to a header row that shows the blog name from the brick's user auth data,
 * and reports clicks on the whole row back to the brick's listener. setItem observes the brick and
 * sets dirty bit 0; invalidateAll sets bit 1. executeBindings takes and clears the flags under the
 * lock, updates the blog name when either bit is set, and attaches the root click listener only
 * for bit 1. The single ClickForwarder routes root clicks into onViewClicked, which reads the
 * current brick at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.BrickActionListener;
import app.brick.cards.UserInfoBrick;
import app.auth2.PreferencesStore;
import app.ui.listeners.ClickForwarder;

import com.garlemex.deezer360.R;

public class CoverTitleBinding extends GuidelineBaseBinding implements ClickForwarder.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table for the views that have ids but no bound values.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout mboundView0;
    // bit 0: item changed, bit 1: full rebind
    public long mDirtyFlags;
    public final View.OnClickListener mCallback1;

    static {
        // coverView, guideline and titleText are located by id into slots 2, 3 and 4.
        sViewsWithIds.put(R.id.coverView, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.titleText, 4);
    }

    public CoverTitleBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: root at 0, the blog name view at 1 via its binding tag, then the three
        // id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private CoverTitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes blogNameView; slots 2 to 4 go to the base constructor as cover, guideline
        // and title.
        super(bindingComponent, view, 1, (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[2], (Guideline) bindings[3], (AppCompatTextView) bindings[4]);
        // All bits set, then narrowed to 2 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Tags are cleared only on the two tag-mapped views, the blog name view and the root.
        this.blogNameView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Only one forwarder exists, with id 1, so onViewClicked does not check its callbackId.
        this.mCallback1 = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override 
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override 
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; bit 1 passes the mask 3, so the blog name is rebound and
            // the listener attached.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((UserInfoBrick) object, fieldId);
    }

    public final boolean onChangeItem(UserInfoBrick userInfoBrick, int fieldId) {
        // Only a whole-object change (field id 0) marks the item dirty; any other property id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 8 is handled; other ids return false.
        if (8 != variableId) {
            return false;
        }
        setItem((UserInfoBrick) variable);
        return true;
    }

    public void setItem(UserInfoBrick userInfoBrick) {
        // Switches the observed object in slot 0 to the new brick and stores it in the base-class
        // userInfo field.
        updateRegistration(0, userInfoBrick);
        this.userInfo = userInfoBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        PreferencesStore.UserAuthData userAuthData;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserInfoBrick userInfoBrick = this.userInfo;
        String blogName = null;
        long itemDirty = dirtyFlags & 3;
        if (itemDirty != 0) {
            // A null brick or null data leaves blogName null, which clears the text view.
            userAuthData = userInfoBrick != null ? userInfoBrick.data : null;
            if (userAuthData != null) {
                blogName = userAuthData.getBlogName();
            }
        } else {
            userAuthData = null;
        }
        if (itemDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blogNameView, blogName);
        }
        // The listener never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override // app.ui.listeners.ClickForwarder.ClickCallback
    public final void onViewClicked(int callbackId, View view) {
        BrickActionListener brickActionListener;
        // The brick is read at click time, so a click after setItem reports the new brick. A null
        // brick or listener makes the click do nothing, and onAction gets the brick's id with null
        // as its second argument.
        UserInfoBrick userInfoBrick = this.userInfo;
        if (userInfoBrick != null && (brickActionListener = userInfoBrick.listener) != null) {
            brickActionListener.onAction(userInfoBrick.id, null);
        }
    }
}
