/*
 * Binds a clickable card with one text view to a CarouselMoreBrick. The setter registers the model
 * as observed field 0, sets dirty bit 0 and requests a rebind. executeBindings shows the model's
 * count through setText and attaches the card's click listener on a full rebind. Card clicks reach
 * onViewClicked through a ClickForwarder, which hands the brick id and payload to the model's
 * listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.BrickActionListener;
import app.ui.brick.carousel.CarouselMoreBrick;
import app.ui.listeners.ClickForwarder;

public class CardBindingImpl extends CardBinding implements ClickForwarder.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View.OnClickListener mCallback;
    // bit 0: card view model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1;
    public final CardView mboundView0;
    public final AppCompatTextView mboundView1;

    public CardBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // There are 2 slots: the card at 0 and its text view at 1. Both are found by tag, as there
        // are no views mapped by id alone.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // bindings: the layout's views, indexed as mapped by mapBindings
    private CardBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1);
        CardView cardView = (CardView) bindings[0];
        this.mboundView0 = cardView;
        cardView.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[1];
        this.mboundView1 = appCompatTextView;
        appCompatTextView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback = new ClickForwarder(this, 1);
        // The flags start at 2, so the first pass attaches the listener and sets the text.
        invalidateAll();
    }

    @Override
    public final void onViewClicked(int index, View view) {
        CarouselMoreBrick carouselMoreBrick = this.cardViewModel;
        if ((carouselMoreBrick != null ? 1 : 0) != 0) {
            BrickActionListener brickActionListener = carouselMoreBrick.actionListener;
            if ((brickActionListener != null ? 1 : 0) != 0) {
                brickActionListener.onAction(carouselMoreBrick.brickId, carouselMoreBrick.payload);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 25 is handled; any other id returns false.
        if (25 != variableId) {
            return false;
        }
        setCardViewModel((CarouselMoreBrick) variable);
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 1 only; executeBindings still refreshes the text,
            // because it masks with 3.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field 0 is the registered view model; no other local field is observed.
        if (localFieldId == 0) {
            return onChangeCardViewModel((CarouselMoreBrick) obj, fieldId);
        }
        return false;
    }

    public final boolean onChangeCardViewModel(CarouselMoreBrick carouselMoreBrick, int fieldId) {
        // Only field id 0, the catch-all change, marks the text for refresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void setCardViewModel(CarouselMoreBrick carouselMoreBrick) {
        // Registers the new model as observed field 0 before storing it, so its property changes
        // trigger onFieldChange.
        updateRegistration(0, carouselMoreBrick);
        this.cardViewModel = carouselMoreBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CarouselMoreBrick carouselMoreBrick = this.cardViewModel;
        int textId = 0;
        // Example: flags 1 after setCardViewModel give 3 & 1 = 1, so only the text is refreshed.
        // Flags 2 after invalidateAll also set the listener.
        long changedFlags = 3 & dirtyFlags;
        if (changedFlags != 0) {
            // safeUnbox turns a null model or a null count into 0, so the value passed to
            // setText is never null.
            textId = ViewDataBinding.safeUnbox(carouselMoreBrick != null ? carouselMoreBrick.count : null);
        }
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback);
        }
        if (changedFlags != 0) {
            // setText(int) resolves the value as a string resource id.
            this.mboundView1.setText(textId);
        }
    }
}
