/*
 * Maps the eight brick layouts to their generated binding classes for Android data binding. The
 * static table turns each layout resource id into a view-type number from 1 to 8. getDataBinder
 * looks that number up, checks the root view's tag against the expected "layout/<layout name>_0"
 * string and builds the matching binding. collectDependencies lists the other mappers that are
 * returned alongside this one for layouts outside the table.
 */
package app.databinding.bricks;

import com.garlemex.deezer360.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import app.card.CardBinderMapper;
import app.lego.adapter.FourthDataBinderMapper;
import app.ui.bindings.CarouselItemBinding;
import app.ui.bindings.DimensionBinding;
import app.ui.bindings.DownloadSwitchBinding;
import app.ui.bindings.GoToViewBinding;
import app.ui.bindings.ImageTextItemBinding;
import app.ui.bindings.MastheadBinding;
import app.ui.bindings.SwitchBinding;
import app.ui.bindings.ViewAllBinding;
import app.masthead.binding.ViewBinderMapper;
import app.lego.res.BaseBinderMapper;
import app.view.FifthDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class BrickDataBinderMapper extends androidx.databinding.DataBinderMapper {
    /**
     * Layout resource id to view type. SparseIntArray.get returns 0 for an id that is not in the
     * table, and getDataBinder treats 0 as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 8 matches the eight entries put below, so the array does not
        // need to grow.
        SparseIntArray sparseIntArray = new SparseIntArray(8);
        sparseIntArray.put(R.layout.brick__button_link, 1);
        sparseIntArray.put(R.layout.brick__button_link_mosaic, 2);
        sparseIntArray.put(R.layout.brick__clickable_title, 3);
        sparseIntArray.put(R.layout.brick__download_filter_sort_bar, 4);
        sparseIntArray.put(R.layout.brick__download_refresh_bar, 5);
        sparseIntArray.put(R.layout.brick__horizontal_carousel, 6);
        sparseIntArray.put(R.layout.brick__title, 7);
        sparseIntArray.put(R.layout.brick__vertical_space, 8);
        layoutIds = sparseIntArray;
    }

    // Tags are not turned back into layout ids, nor BR ids into names, in this app.
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added. Each call builds new mapper instances,
        // and the list keeps the order in which they are added, starting with the data binding
        // library's base adapters mapper.
        ArrayList<androidx.databinding.DataBinderMapper> arrayList = new ArrayList<>(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new BaseBinderMapper());
        arrayList.add(new CardBinderMapper());
        arrayList.add(new FourthDataBinderMapper());
        arrayList.add(new FifthDataBinderMapper());
        arrayList.add(new ViewBinderMapper());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String str;
        // Example: R.layout.brick__title maps to 7, which selects ImageTextItemBinding below. Any
        // layout id not put in the static block gives 0 and returns null, leaving that layout to
        // other mappers.
        int viewType = layoutIds.get(layoutId);
        if (viewType <= 0) {
            return null;
        }
        // The tag is only read for a known layout. A view with no tag throws RuntimeException
        // instead of returning null.
        Object tag = view.getTag();
        if (tag != null) {
            // Each case accepts exactly one tag string. A tag from another layout, such as
            // "layout/brick__title_0" arriving for view type 1, throws IllegalArgumentException
            // with a message naming the expected layout and the tag received.
            switch (viewType) {
                case 1:
                    if ("layout/brick__button_link_0".equals(tag)) {
                        return new GoToViewBinding(bindingComponent, view);
                    }
                    str = "The tag for brick__button_link is invalid. Received: ";
                    throw new IllegalArgumentException(str + tag);
                case 2:
                    if ("layout/brick__button_link_mosaic_0".equals(tag)) {
                        return new ViewAllBinding(bindingComponent, view);
                    }
                    str = "The tag for brick__button_link_mosaic is invalid. Received: ";
                    throw new IllegalArgumentException(str + tag);
                case 3:
                    if ("layout/brick__clickable_title_0".equals(tag)) {
                        return new MastheadBinding(bindingComponent, view);
                    } else {
                        str = "The tag for brick__clickable_title is invalid. Received: ";
                        throw new IllegalArgumentException(str + tag);
                    }
                case 4:
                    if ("layout/brick__download_filter_sort_bar_0".equals(tag)) {
                        return new SwitchBinding(bindingComponent, view);
                    } else {
                        str = "The tag for brick__download_filter_sort_bar is invalid. Received: ";
                        throw new IllegalArgumentException(str + tag);
                    }
                case 5:
                    if ("layout/brick__download_refresh_bar_0".equals(tag)) {
                        return new DownloadSwitchBinding(bindingComponent, view);
                    } else {
                        str = "The tag for brick__download_refresh_bar is invalid. Received: ";
                        throw new IllegalArgumentException(str + tag);
                    }
                case 6:
                    if ("layout/brick__horizontal_carousel_0".equals(tag)) {
                        return new CarouselItemBinding(bindingComponent, view);
                    } else {
                        str = "The tag for brick__horizontal_carousel is invalid. Received: ";
                        throw new IllegalArgumentException(str + tag);
                    }
                case 7:
                    if ("layout/brick__title_0".equals(tag)) {
                        return new ImageTextItemBinding(bindingComponent, view);
                    } else {
                        str = "The tag for brick__title is invalid. Received: ";
                        throw new IllegalArgumentException(str + tag);
                    }
                case 8:
                    if ("layout/brick__vertical_space_0".equals(tag)) {
                        return new DimensionBinding(bindingComponent, view);
                    } else {
                        str = "The tag for brick__vertical_space is invalid. Received: ";
                        throw new IllegalArgumentException(str + tag);
                    }
                // No view type outside 1 to 8 can reach this point, because the table only holds
                // those values.
                default:
                    return null;
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int layoutId) {
        // The array form never builds a binding. It returns null for a null or empty array, for a
        // layout not in the table, or when the first view has a tag. It throws only when the first
        // view of a known layout has no tag.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
