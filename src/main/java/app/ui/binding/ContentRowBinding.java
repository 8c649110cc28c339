/*
 * Binds a content row from a BigPlayableCoverBrick: the title and left image come from the brick's
 * ContentItem, the subtitle from its description or its track count, and there are two click
 * targets. setContentRow and change notices from the observed brick set dirty bits and request a
 * rebind. executeBindings takes and clears those bits, writes the views, and on a full
 * invalidation attaches two ClickForwarders. Their source ids, 1 for the whole row and 2 for the
 * right icon, select one of two listener calls in onViewClicked.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garlemex.deezer360.R;

import app.brick.cards.BigPlayableCoverBrick;
import app.brick.cards.BrickActionListener;
import app.content.model.ContentItem;
import app.media.item.PlaylistItem;
import app.ui.listeners.ClickForwarder;
import app.util.AppHelpers;

public class ContentRowBinding extends ContentRowBaseBinding implements ClickForwarder.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    // dirty flags: 0x1 contentRow, 0x2 invalidate all
    public long mDirtyFlags = -1L;
    /**
     * Attached to the right icon; forwards with source id 2.
     */
    public final View.OnClickListener actionClickListener;
    /**
     * Attached to the root layout; forwards with source id 1.
     */
    public final View.OnClickListener rowClickListener;

    public void setContentRow(BigPlayableCoverBrick contentRow) {
        // Observes the brick as local field 0, so its change events mark 0x1 through
        // onFieldChange.
        updateRegistration(0, contentRow);
        this.contentRow = contentRow;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public ContentRowBinding(androidx.databinding.DataBindingComponent mBindingComponent, View mRoot) {
        // Five slots: 0 is the root layout, 1 and 2 are the left and right icons, 3 is the title
        // and 4 is the subtitle, per the casts below.
        this(mBindingComponent, mRoot, ViewDataBinding.mapBindings(mBindingComponent, mRoot, 5, includes, viewsWithIds));
    }

    private ContentRowBinding(androidx.databinding.DataBindingComponent mBindingComponent, View mRoot, Object[] mBindings) {
        super(mBindingComponent, mRoot, 1
                , (AppCompatTextView) mBindings[3], (ConstraintLayout) mBindings[0], (AppCompatImageView) mBindings[1]
                , (AppCompatImageView) mBindings[2], (AppCompatTextView) mBindings[4]
                );
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.subtitleView.setTag(null);
        mRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        rowClickListener = new ClickForwarder(this, 1);
        actionClickListener = new ClickForwarder(this, 2);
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
        if (22 == variableId) {
            setContentRow((BigPlayableCoverBrick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeContentRow((BigPlayableCoverBrick) object, fieldId);
    }

    public final boolean onChangeContentRow(BigPlayableCoverBrick contentRow, int fieldId) {
        // Only the whole-object field id 0 marks the row dirty; single-property notices return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock keeps changes made during this pass for
            // the next rebind.
            mDirtyFlags = 0;
        }
        BigPlayableCoverBrick contentRow = this.contentRow;
        long batchFlags = dirtyFlags & 0x3L;
        ContentItem contentRowData;
        String contentRowDataTitle;

        if (batchFlags != 0) {
            if (contentRow != null) {
                contentRowData = contentRow.data;
            } else {
                contentRowData = null;
            }
            // A null brick or null data gives a null title, so the title view shows no text.
            contentRowDataTitle = contentRowData != null ? contentRowData.getTitle() : null;
        } else {
            contentRowData = null;
            contentRowDataTitle = null;
        }

        if (batchFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, contentRowDataTitle);
            AppHelpers.loadContentDataImage(this.leftIcon, contentRowData);
            TextView subtitle = subtitleView;
            String generatedSubtitle;
            // Only playlists get special subtitle handling; every other type shows its description
            // as it is.
            switch (contentRowData.getType()) {
                case Playlist: {
                    PlaylistItem playlistData = (PlaylistItem) contentRowData;
                    // playlists without a description show their track count
                    if (playlistData.getDescription().length() == 0) {
                        Context context = subtitle.getContext();
                        // If the context, its resources or the formatted string is missing, the
                        // subtitle falls back to an empty string.
                        if (context != null) {
                            Resources resources = context.getResources();
                            if (resources != null) {
                                generatedSubtitle = resources.getQuantityString(R.plurals.dz_contentcounter_text_Xtracks_mobile,
                                        playlistData.getNbTracks(), Integer.valueOf(playlistData.getNbTracks()));
                                if (generatedSubtitle != null) {
                                    break;
                                }
                            }
                        }
                        generatedSubtitle = "";
                        break;
                    }
                    generatedSubtitle = playlistData.getDescription();
                    break;
                }
                default:
                    generatedSubtitle = contentRowData.getDescription();
                    break;
            }
            subtitle.setText(generatedSubtitle);
        }
        // The listeners are fixed objects, so they are attached once per full invalidation, not on
        // each row update.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(rowClickListener);
            this.rightIcon.setOnClickListener(actionClickListener);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View v) {
        // Source id 2 is the right icon and calls onItemClicked on the brick's listener; any id
        // other than 1 or 2 does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                BigPlayableCoverBrick brickObject = contentRow;
                if (brickObject != null) {
                    BigPlayableCoverBrick.BigPlayableCoverListener listener = brickObject.listener;
                    if (listener != null) {
                        listener.onItemClicked(brickObject.id, brickObject.data);
                    }
                }
            }
        } else {
            // Source id 1 is the row itself and calls onAction with the brick id and data; the
            // brick is read at click time, and a null brick or listener skips the call.
            BigPlayableCoverBrick brickObject = contentRow;
            if (brickObject != null) {
                BrickActionListener listener = brickObject.listener;
                if (listener != null) {
                    listener.onAction(brickObject.id, brickObject.data);
                }
            }
        }
    }
}
