/*
 * Turns a layout resource id and an inflated view into the matching ViewDataBinding for the
 * masthead views. A static table maps each handled layout to a local key from 1 to 9.
 * getDataBinder switches on that key and checks the root view's tag against the exact tag strings
 * it expects; for keys 2 and 3 it also accepts an sw600dp variant. An unmapped layout yields null,
 * while a mapped layout with a missing or unexpected tag throws. The view-array overload handles
 * only keys 1 and 9, and collectDependencies lists five other mappers alongside this one.
 */
package app.masthead.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.lego.res.BaseBinderMapper;
import app.card.CardBinderMapper;
import app.lego.adapter.FourthDataBinderMapper;
import app.masthead.binding2.ItemTextLayoutBinding;
import app.masthead.binding2.Masthead2ColumnsBinding;
import app.masthead.binding2.Masthead2ColumnsTabletBinding;
import app.masthead.binding2.MastheadContent2ColumnsBinding;
import app.masthead.binding2.MastheadContent3ColumnsBinding;
import app.masthead.binding2.MastheadIconBinding;
import app.masthead.binding2.MastheadPictureBinding;
import app.masthead.binding2.MastheadPictureLabelBinding;
import app.masthead.binding2.MastheadSimpleTextBinding;
import app.masthead.binding2.MastheadSummaryBinding;
import app.masthead.binding2.MastheadTitleBinding;
import app.view.FifthDataBinderMapper;
import com.garlemex.deezer360.R;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class ViewBinderMapper extends DataBinderMapper {
  /**
   * Capacity 9 matches the nine entries below. The values 1 to 9 are the switch keys used in both
   * getDataBinder(...) methods.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    // Every key stored here must stay above zero, because the lookup returns 0 for a missing
    // layout and getDataBinder reads 0 as not handled.
    layoutIds.put(R.layout.item_text_layout, 1);

    layoutIds.put(R.layout.masthead_content_2_columns, 2);

    layoutIds.put(R.layout.masthead_content_3_columns, 3);

    layoutIds.put(R.layout.masthead_content_picture_circle, 4);

    layoutIds.put(R.layout.masthead_content_picture_drawable_rectangle, 5);

    layoutIds.put(R.layout.masthead_content_picture_rectangle, 6);

    layoutIds.put(R.layout.masthead_content_simple_text, 7);

    layoutIds.put(R.layout.masthead_content_summary, 8);

    layoutIds.put(R.layout.view_masthead, 9);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id it does not hold. For example, a layout from another
    // module gives 0, fails the > 0 test and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag names the layout file variant the view came from. On a mapped layout, a missing
      // tag is an error rather than a null result.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          // Layouts with one variant accept exactly one tag string; any other tag throws and
          // reports the tag it received.
          if ("layout/item_text_layout_0".equals(tag)) {
            // This binding's constructor takes a view array, so the single view is wrapped in a
            // one-element array.
            return new ItemTextLayoutBinding(bindingComponent, new View[] { view });
          }
          throw new IllegalArgumentException("The tag for item_text_layout is invalid. Received: " + tag);
        }
        case 2: {
          // The sw600dp resource folder gives a different tag, so a view inflated from it gets the
          // tablet binding and the plain layout folder gets the other one.
          if ("layout-sw600dp/masthead_content_2_columns_0".equals(tag)) {
            return new Masthead2ColumnsTabletBinding(bindingComponent, view);
          }
          if ("layout/masthead_content_2_columns_0".equals(tag)) {
            return new Masthead2ColumnsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for masthead_content_2_columns is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout-sw600dp/masthead_content_3_columns_0".equals(tag)) {
            return new MastheadContent2ColumnsBinding(bindingComponent, view);
          }
          if ("layout/masthead_content_3_columns_0".equals(tag)) {
            return new MastheadContent3ColumnsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for masthead_content_3_columns is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/masthead_content_picture_circle_0".equals(tag)) {
            return new MastheadPictureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for masthead_content_picture_circle is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/masthead_content_picture_drawable_rectangle_0".equals(tag)) {
            return new MastheadIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for masthead_content_picture_drawable_rectangle is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/masthead_content_picture_rectangle_0".equals(tag)) {
            return new MastheadPictureLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for masthead_content_picture_rectangle is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/masthead_content_simple_text_0".equals(tag)) {
            return new MastheadSimpleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for masthead_content_simple_text is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/masthead_content_summary_0".equals(tag)) {
            return new MastheadSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for masthead_content_summary is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/view_masthead_0".equals(tag)) {
            // As with key 1, this binding takes a view array, so the one view is wrapped.
            return new MastheadTitleBinding(bindingComponent, new View[] { view });
          }
          throw new IllegalArgumentException("The tag for view_masthead is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts that are not in the table, since keys 1 to 9 each return or throw.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // A null or empty array returns null before any lookup, so view[0] below always exists.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it decides which binding receives the whole
      // array.
      Object tag = view[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only keys 1 and 9 are handled here. A mapped layout with another key, such as 4, gets null
      // from this overload even when its tag is valid.
      switch (localizedLayoutId) {
        case 1: {
          if ("layout/item_text_layout_0".equals(tag)) {
            return new ItemTextLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_text_layout is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/view_masthead_0".equals(tag)) {
            return new MastheadTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_masthead is invalid. Received: " + tag);
        }
      }
    }
    return null;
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
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns fresh instances of five other mappers, and the list capacity equals that
    // count. Layouts missing from this table can then be served by those mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new DataBinderMapperImpl());
    result.add(new BaseBinderMapper());
    result.add(new CardBinderMapper());
    result.add(new FourthDataBinderMapper());
    result.add(new FifthDataBinderMapper());
    return result;
  }
}
