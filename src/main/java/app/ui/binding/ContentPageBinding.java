/*
 * Binds a content page header from a ContentItem: the container's background image, the cover
 * image and the title. setData stores the item, marks bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags and, when the data or invalidate-all bit is set,
 * starts the image loads and sets the title. The item is not registered for change events, so only
 * setData triggers updates.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.ui.view.ContentPagePlayButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.brick.support.DrawableViewTarget;
import app.content.model.ContentItem;
import app.image.MediaImage;
import app.util.AppHelpers;

public class ContentPageBinding extends PlaylistHeaderBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids found in the layout to slots 4 to 9 of the binding array; slots 0 to 3 hold
     * the views located by tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    // dirty flags: 0x1 data, 0x2 invalidate all
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout coordinatorLayout;

    static {
        viewsWithIds.put(R.id.appbar, 4);
        viewsWithIds.put(R.id.collapsingToolbar, 5);
        viewsWithIds.put(R.id.subtitleView, 6);
        viewsWithIds.put(R.id.toolbar, 7);
        viewsWithIds.put(R.id.recyclerView, 8);
        viewsWithIds.put(R.id.playFab, 9);
    }

    public void setData(ContentItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public ContentPageBinding(androidx.databinding.DataBindingComponent mBindingComponent, View mRoot) {
        // Ten slots cover indexes 0 to 9, the highest being the play button.
        this(mBindingComponent, mRoot, ViewDataBinding.mapBindings(mBindingComponent, mRoot, 10, includes, viewsWithIds));
    }

    private ContentPageBinding(androidx.databinding.DataBindingComponent mBindingComponent, View mRoot, Object[] mBindings) {
        super(mBindingComponent, mRoot, 0
                , (AppBarLayout) mBindings[4], (CollapsingToolbarLayout) mBindings[5], (FrameLayout) mBindings[1]
                , (AppCompatImageView) mBindings[2], (ContentPagePlayButton) mBindings[9], (RecyclerView) mBindings[8]
                , (AppCompatTextView) mBindings[6], (AppCompatTextView) mBindings[3], (Toolbar) mBindings[7]
                );
        this.container.setTag(null);
        this.coverImage.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) mBindings[0];
        this.coordinatorLayout.setTag(null);
        this.titleText.setTag(null);
        mRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            setData((ContentItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because setData never registers the item for change events.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentItem dataObject = item;
        // Nonzero after setData (0x1) or a full invalidation (0x2); otherwise executeBindings
        // changes no views.
        long batchFlags = dirtyFlags & 0x3L;
        // The title is read only when a rebind is due and the item exists, otherwise it stays
        // null.
        String dataTitle = batchFlags != 0 && dataObject != null ? dataObject.getTitle() : null;

        if (batchFlags != 0) {
            // picks the header background from the content cover
            DrawableViewTarget target = new DrawableViewTarget(container);
            // The item type chooses the request style and the cover source; types not listed leave
            // the background untouched but still update the cover and title below.
            switch (dataObject.getType()) {
                case Album: {
                    RequestBuilder request = AppHelpers.loadRoundedCornerImage(AppHelpers.glideWith(container.getContext()), container.getContext());
                    // For albums the cover id is taken from the item's subtitle and passed to
                    // MediaImage with 0 as the second argument.
                    String coverId = dataObject.getSubtitle();
                    request.load(new MediaImage(coverId, 0));
                    request.into(target);
                    break;
                }
                case Playlist: {
                    RequestBuilder request = AppHelpers.loadRoundedCorners(AppHelpers.glideWith(container.getContext()), container.getContext());
                    String coverId = dataObject.getSubtitle();
                    // Playlists use the rounded-corners request and pass 4 instead of 0.
                    request.load(new MediaImage(coverId, 4));
                    request.into(target);
                    break;
                }
                case FavoritePlaylist: {
                    RequestBuilder request = AppHelpers.loadRoundedCornerImage(AppHelpers.glideWith(container.getContext()), container.getContext())
                            .load(R.drawable.ic_favorite_cover);
                    request.into(target);
                    break;
                }
                case Artist: {
                    // Artists use the user-placeholder request and pass 1 to MediaImage.
                    RequestBuilder request = AppHelpers.loadUserPlaceholder(AppHelpers.glideWith(container.getContext()));
                    String coverId = dataObject.getSubtitle();
                    request.load(new MediaImage(coverId, 1));
                    request.into(target);
                    break;
                }
                default:
                    break;
            }
            // Runs for every type, including those the switch skips.
            AppHelpers.loadContentDataImage(this.coverImage, dataObject);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
    }
}
