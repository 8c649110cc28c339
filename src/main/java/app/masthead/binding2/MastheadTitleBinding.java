/*
 * Data-binding class that pushes one MastheadData item and one animator listener into the
 * masthead's title views. Each setter stores its value, sets a dirty bit and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed. A click on the title layout goes through a ClickDispatcher with id 1 to
 * onItemClick, which sends action code 4 and the image URI to the item. dirtyFlags is shared
 * between the setters and executeBindings, and every access to it is guarded by
 * synchronized(this).
 */
package app.masthead.binding2;

import android.animation.Animator;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.masthead.MastheadView;
import app.ui.masthead.click.ClickDispatcher;
import app.ui.masthead.item.MastheadData;

import com.garlemex.uikit.widgets.layouts.ItemTextLayout;
import com.garlemex.uikit.widgets.pageindicator.DotsPageIndicator;
import com.garlemex.uikit.widgets.views.RtlViewPager;

/**
 * Binds a masthead's title section. Dirty bits: 0x1 animation listener, 0x2 masthead data, 0x4
 * full rebind requested by invalidateAll().
 */
public class MastheadTitleBinding extends MastheadCarouselBinding implements ClickDispatcher.ItemClickCallback {
    /**
     * No included layouts and no id-only views are passed to ViewDataBinding.mapBindings below.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Created once in the constructor and installed on titleLayout only during a full rebind, so
     * every title click ends in onItemClick.
     */
    public final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until invalidateAll() in the constructor narrows it to 0x4.
     */
    public long dirtyFlags = -1;

    /**
     * mapBindings collects the 5 views of the layout into an array: index 0 pager, 1 indicator, 2
     * divider, 3 titleText, 4 titleLayout.
     */
    public MastheadTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, includes, viewsWithIds));
    }

    private MastheadTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 0 passed here means no observable fields are tracked, which is why onFieldChange
        // never asks for a rebind.
        super(bindingComponent, roots[0], 0, (RtlViewPager) bindings[0], (DotsPageIndicator) bindings[1],
                (ItemTextLayout) bindings[4], (TextView) bindings[3], (View) bindings[2]);
        // Clears each mapped view's tag once mapBindings has located it.
        this.pager.setTag(null);
        this.indicator.setTag(null);
        this.titleLayout.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(roots);
        // listeners
        this.mCallback1 = new ClickDispatcher(this, 1);
        // Runs after every field is assigned, because it schedules the first bind, and that bind
        // installs the click listener and binds the data before any variable is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17: animation listener, 20: masthead data
        switch (variableId) {
            case 17:
                setAnimationListener((Animator.AnimatorListener) variable);
                return true;
            case 20:
                setMastheadData((MastheadData) variable);
                return true;
        }
        // Unknown ids return false so the caller knows this binding does not hold that variable.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than OR-ing them. 0x4 alone still drives all three view
            // blocks, because each of their masks includes 0x4.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setAnimationListener(Animator.AnimatorListener AnimationListener) {
        this.pageChangeListener = AnimationListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers that property 17 changed, then schedules executeBindings through the
        // superclass.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setMastheadData(MastheadData MastheadData) {
        this.item = MastheadData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step. A setter that runs during binding sets
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Animator.AnimatorListener animationListenerJavaLangObjectNull = null;
        MastheadData itemHighlighted = null;
        Boolean itemHighlightedGetValue = null;
        CharSequence itemSubtitle = null;
        CharSequence itemTitle = null;
        boolean itemHighlightedJavaLangObjectNull = false;
        int itemTitleVisibilityViewGONEViewVISIBLE = 0;
        int itemSubtitleVisibilityViewGONEViewVISIBLE = 0;
        boolean itemTitleJavaLangObjectNull = false;
        boolean itemSubtitleJavaLangObjectNull = false;

        animationListenerJavaLangObjectNull = this.pageChangeListener;
        itemHighlighted = this.item;


        // Since 0x6 lies within 0x7, this is true exactly when data or a full rebind is pending.
        // With only 0x1 set, the locals keep their null, false and 0 defaults, and they are not
        // used because the block at 170 also needs 0x6.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x6L) != 0) {



                // A null item leaves title and subtitle null, so both views become GONE, and the
                // highlighted flag becomes false.
                if (itemHighlighted != null) {
                    // read item.subtitle
                    itemSubtitle = itemHighlighted.getSubtitle();
                    // read item.title
                    itemTitle = itemHighlighted.getTitle();
                    // read item.highlighted
                    itemHighlightedGetValue = itemHighlighted.isHighlighted();
                }


                // read (item.title) != (null)
                itemTitleJavaLangObjectNull = (itemTitle) != (null);
                // unbox item.highlighted, null reads as false
                itemHighlightedJavaLangObjectNull = ViewDataBinding.safeUnbox(itemHighlightedGetValue);
                // read (item.subtitle) != (null)
                itemSubtitleJavaLangObjectNull = (itemSubtitle) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(itemTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemSubtitleJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (item.title) != (null) ? View.VISIBLE : View.GONE
                itemTitleVisibilityViewGONEViewVISIBLE = itemTitleJavaLangObjectNull ? View.VISIBLE : View.GONE;
                // read (item.subtitle) != (null) ? View.VISIBLE : View.GONE
                itemSubtitleVisibilityViewGONEViewVISIBLE = itemSubtitleJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }
        // The listener object never changes, so it is only set again on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleLayout.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleLayout.setVisibility(itemTitleVisibilityViewGONEViewVISIBLE);
            // Title text and the highlighted flag go to the layout through ItemTextLayout helpers,
            // and the subtitle goes into titleText.
            ItemTextLayout.applyText(this.titleLayout, itemTitle);
            ItemTextLayout.applyUnseen(this.titleLayout, itemHighlightedJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemSubtitle);
            this.titleText.setVisibility(itemSubtitleVisibilityViewGONEViewVISIBLE);
        }
        // Runs for any pending bit, so a listener-only change also restarts the divider height
        // animation with the current item. bindTitleSection targets 0 for an empty subtitle.
        if ((dirtyFlags & 0x7L) != 0) {

            MastheadView.bindTitleSection(this.divider, itemHighlighted, animationListenerJavaLangObjectNull);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // localize variables for thread safety
        // item.imageUri
        android.net.Uri itemImageUri = null;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        MastheadData item = null;

        // The item is read once into a local, so a concurrent setMastheadData cannot swap it
        // between the null check and its use.
        item = this.item;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            itemImageUri = item.getImageUri();

            // The id is not checked because mCallback1 is the only dispatcher. The action goes to
            // MastheadData.onItemAction with a null payload.
            item.onItemAction(4, itemImageUri, null);
        }
    }

    @Override
    public boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
        return false;
    }
}
