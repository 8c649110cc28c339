/*
 * Pushes text, a max line count, a colour and a pixel size onto a single text view through dirty
 * bits. Each setter stores its value, sets one bit in mDirtyFlags under the object's lock,
 * announces the change and requests a rebind. executeBindings then takes and clears the bits and
 * applies only the properties whose bit, or the full-refresh bit, is set. The bits are 0x1 text,
 * 0x2 max lines, 0x4 colour, 0x8 size and 0x10 full refresh.
 */
package app.masthead.binding2;

import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ItemTextLayoutBinding extends SummaryBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewsWithIds = null;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x10.
     */
    public long mDirtyFlags = -1L;

    public ItemTextLayoutBinding(DataBindingComponent _bindingComponent, View[] _roots) {
        this(_bindingComponent, _roots, mapBindings(_bindingComponent, _roots, 2, includedLayouts, viewsWithIds));
    }

    private ItemTextLayoutBinding(DataBindingComponent _bindingComponent, View[] _roots, Object[] bindings) {
        // Slot 0 becomes imageView and slot 1 becomes textView, and the first root serves as the
        // binding's root view.
        super(_bindingComponent, _roots[0], 0, (AppCompatImageView) bindings[0], (AppCompatTextView) bindings[1]);
        // After its tag is cleared, imageView is left alone, because executeBindings writes only
        // to textView.
        this.imageView.setTag(null);
        this.textView.setTag(null);
        setRootTag(_roots);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 16 sets the text, 19 the max lines, 14 the colour and 15 the size, and any other id
        // returns false. A value of the wrong type throws ClassCastException, and null for the
        // three numeric ids throws NullPointerException on unboxing.
        if (16 == variableId) {
            setText((CharSequence) variable);
        } else if (19 == variableId) {
            setMaxLines((Integer) variable);
        } else if (14 == variableId) {
            setTextColor((Integer) variable);
        } else if (15 == variableId) {
            setTextSize((Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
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
            // This assigns rather than ORs, which drops pending single-property bits; that is
            // harmless because 0x10 already makes every branch of executeBindings run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setText(CharSequence text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the flags are read and zeroed under the lock, a setter that runs after this
            // point sets its bit afresh and is applied on the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence text = this.text;
        int maxLines = this.maxLines;
        int textColor = this.textColor;
        float textSize = this.textSize;
        // Each mask pairs one property bit with 0x10. After setText alone the flags are 0x1, so
        // only the 0x11 test passes; after invalidateAll they are 0x10, so all four tests pass.
        if ((dirtyFlags & 0x12L) != 0) {
            this.textView.setMaxLines(maxLines);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.textView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // COMPLEX_UNIT_PX makes textSize a raw pixel value, not a scaled one.
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
