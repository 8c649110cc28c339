/*
 * Binds one audio-quality preset row: the title, subtitle and check icon come from an
 * AudioPresetBrick held in the inherited item field, and a tap on the row goes back to that
 * brick's listener. setPreset and change notices from the observed brick set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and writes the views.
 * Clicks reach onViewClicked through a ClickForwarder created with source id 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garlemex.deezer360.R;

import app.brick.cards.AudioPresetBrick;
import app.dynamicpage.model.AudioPreset;
import app.ui.listeners.ClickForwarder;

public class AudioPresetItemBinding extends TitleBaseBinding implements ClickForwarder.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    // dirty flags: 0x1 preset, 0x2 invalidate all
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener mCallback11;

    public void setPreset(AudioPresetBrick preset) {
        // Observes the brick as local field 0, so later changes on it reach onFieldChange and mark
        // 0x1 without another setPreset call.
        updateRegistration(0, preset);
        this.item = preset;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public AudioPresetItemBinding(androidx.databinding.DataBindingComponent mBindingComponent, View mRoot) {
        // Scans the view tree into four slots: slot 0 is the root layout, and slots 1 to 3 are the
        // two text views and the icon handed to the base class.
        this(mBindingComponent, mRoot, ViewDataBinding.mapBindings(mBindingComponent, mRoot, 4, includes, viewsWithIds));
    }

    private AudioPresetItemBinding(androidx.databinding.DataBindingComponent mBindingComponent, View mRoot, Object[] mBindings) {
        super(mBindingComponent, mRoot, 1
                , (AppCompatTextView) mBindings[2], (AppCompatImageView) mBindings[3], (AppCompatTextView) mBindings[1]
                );
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) mBindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        mRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mCallback11 = new ClickForwarder(this, 1);
        // Forces a full first bind, which is also the only path that attaches the click listener.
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
        if (8 == variableId) {
            setPreset((AudioPresetBrick) variable);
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
        return onChangePreset((AudioPresetBrick) object, fieldId);
    }

    public final boolean onChangePreset(AudioPresetBrick preset, int fieldId) {
        // Field id 0 is data binding's whole-object id, so only an all-properties change marks the
        // preset dirty; a single-property notice returns false.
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
            // Reading and zeroing the flags under the lock means a setter called during this pass
            // sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioPresetBrick preset = item;
        int iconVisibility = View.VISIBLE;
        // Nonzero when the preset changed (0x1) or everything was invalidated (0x2); either way
        // all preset-driven views are refreshed.
        long batchFlags = dirtyFlags & 0x3L;
        AudioPreset audioPreset;

        if (batchFlags != 0) {
            boolean selected;
            // A null brick counts as an unselected row with no preset, so the icon is hidden and
            // none of the id cases below match.
            if (preset != null) {
                audioPreset = preset.audioPreset;
                selected = preset.selected;
            } else {
                audioPreset = null;
                selected = false;
            }
            if (batchFlags != 0) {
                if (selected) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the check icon is only shown for the selected preset
            if (!selected) {
                iconVisibility = View.GONE;
            }
        } else {
            audioPreset = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The preset id picks the title, e.g. "balanced" shows the better-quality string; any
            // other id, or a null preset, leaves the previous title because there is no default
            // case.
            switch (audioPreset != null ? audioPreset.id : "") {
                case "fast":
                    titleText.setText(R.string.s360_audioquality_text_goodqualityaudio_sony360);
                    break;
                case "balanced":
                    titleText.setText(R.string.s360_audioquality_text_betteraudioquality_sony360);
                    break;
                case "quality":
                    titleText.setText(R.string.s360_audioquality_text_bestaudioqualityavailable_sony360);
                    break;
            }
            this.iconImage.setVisibility(iconVisibility);
            // The same id picks the subtitle: "fast" gives the standard title and "quality" the
            // optimal one, and unknown ids leave the text unchanged.
            switch (audioPreset != null ? audioPreset.id : "") {
                case "fast":
                    subtitleText.setText(R.string.s360_audioquality_title_standard_sony360);
                    break;
                case "balanced":
                    subtitleText.setText(R.string.s360_audioquality_title_improved_sony360);
                    break;
                case "quality":
                    subtitleText.setText(R.string.s360_audioquality_title_optimal_sony360);
                    break;
            }
        }
        // The listener object never changes, so it is attached only on a full invalidation, not on
        // each preset update.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(mCallback11);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View v) {
        // The brick is read at click time, so a rebound row reports its current preset and
        // selected flag; with no brick or no listener the click does nothing.
        AudioPresetBrick brickObject = item;
        if (brickObject != null) {
            AudioPresetBrick.AudioPresetListener listener = brickObject.listener;
            if (listener != null) {
                listener.onPresetSelected(brickObject.audioPreset, brickObject.selected);
            }
        }
    }
}
