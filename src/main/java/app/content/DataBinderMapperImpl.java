/*
 * Turns an inflated view and its layout resource id into the matching generated data-binding class
 * for this module's 33 layouts. A static table maps each layout resource id to a small case
 * number. The single-view getDataBinder looks up that number, checks the view's tag against the
 * one string accepted for that layout, and constructs the binding. Layouts that are not in the
 * table yield null. collectDependencies supplies seven further mappers, so layouts owned by other
 * modules are resolved there instead of here.
 */
package app.content;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AudioPresetItemBinding;
import app.ui.binding.ActionButtonBindingImpl;
import app.ui.binding.ActionRowWithMenuBinding;
import app.ui.binding.BrickListBindingImpl;
import app.ui.binding.BrickTabsBinding;
import app.ui.binding.ButtonCardBinding;
import app.ui.binding.CardBindingImpl;
import app.ui.binding.ContentDataBrickBinding;
import app.ui.binding.ContentDetailViewerBinding;
import app.ui.binding.ContentPageBinding;
import app.ui.binding.ContentRowBinding;
import app.ui.binding.CountBinding;
import app.ui.binding.CountHeaderBinding;
import app.ui.binding.CoverTitleBinding;
import app.ui.binding.FullActionItemBinding;
import app.ui.binding.FullPlayerBinding;
import app.ui.binding.ImageBrickBindingImpl;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.ImageTextItemBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.LabelItemAltBinding;
import app.ui.binding.LabelItemBinding;
import app.ui.binding.MiniPlayerBindingImpl;
import app.ui.binding.PlayerContainerBindingImpl;
import app.ui.binding.PlayerSeekBarBindingImpl;
import app.ui.binding.ProgressBarBinding;
import app.ui.binding.BrickAlbumTrackSectionBinding;
import app.ui.binding.RecyclerBrickBindingImpl;
import app.ui.binding.SingleViewBinding;
import app.ui.binding.SwitchItemBinding;
import app.ui.binding.TextContainerBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.TitleItemBinding;

import app.databinding.bricks.BrickDataBinderMapper;
import app.lego.res.BaseBinderMapper;
import app.card.CardBinderMapper;
import app.modules.adapter.AdapterDataBinderMapper;
import app.modules.view.ViewDataBinderMapper;
import app.masthead.binding.ViewBinderMapper;

import com.garlemex.deezer360.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a DataBinderMapper, it is consulted when a layout is inflated or bound through
 * data binding. It keeps no per-instance state, so every lookup reads only the shared static
 * table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout resource id to a case number from 1 to 33, and is filled once in the static
     * block. SparseIntArray.get returns 0 for a key that was never put, so 0 means "not a layout
     * of this module" and no real entry may use it.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 33 equals the number of put calls below, so filling the table
        // never grows it. Adding a layout means adding a put with the next free number, here 34,
        // and a matching case in getDataBinder. The capacity can be raised with it, though the
        // array grows on its own if it is not.
        SparseIntArray result = layoutIds = new SparseIntArray(33);
        result.put(R.layout.brick_album_track, 1);
        result.put(R.layout.brick_album_track_section, 2);
        result.put(R.layout.brick_artist_content_data, 3);
        result.put(R.layout.brick_audio_preset, 4);
        result.put(R.layout.brick_big_playable_cover, 5);
        result.put(R.layout.brick_button, 6);
        result.put(R.layout.brick_carousel, 7);
        result.put(R.layout.brick_carousel_more, 8);
        result.put(R.layout.brick_content_data, 9);
        result.put(R.layout.brick_divider, 10);
        result.put(R.layout.brick_error, 11);
        result.put(R.layout.brick_filter, 12);
        result.put(R.layout.brick_filter_section, 13);
        result.put(R.layout.brick_loading, 14);
        result.put(R.layout.brick_playable_track, 15);
        result.put(R.layout.brick_playlist_track, 16);
        result.put(R.layout.brick_recently_played_carousel, 17);
        result.put(R.layout.brick_recently_played_cover, 18);
        result.put(R.layout.brick_section, 19);
        result.put(R.layout.brick_simple_text, 20);
        result.put(R.layout.brick_simple_text_with_info, 21);
        result.put(R.layout.brick_simple_text_with_info_transparent_background, 22);
        result.put(R.layout.brick_sony_filter, 23);
        result.put(R.layout.brick_sony_head_phone, 24);
        result.put(R.layout.brick_sony_head_phone_name, 25);
        result.put(R.layout.brick_text, 26);
        result.put(R.layout.brick_title, 27);
        result.put(R.layout.brick_user_info, 28);
        result.put(R.layout.fragment_content_detail_viewer, 29);
        result.put(R.layout.fragment_full_player, 30);
        result.put(R.layout.fragment_mini_player, 31);
        result.put(R.layout.fragment_player, 32);
        result.put(R.layout.layout_full_player_info, 33);
    }

    /**
     * Resolves a binding for a single root view in three steps: table lookup, tag check, then
     * construction. The tag must be exactly "layout/<layout name>_0" for the layout found. For
     * example, the id for brick_divider gives case 10; a view tagged "layout/brick_divider_0" then
     * yields a SingleViewBinding. If the same view were passed with the brick_error id, case 11
     * would reject the tag and throw.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that was never put into the table reads as 0 here, which is the only value that
        // skips the whole branch.
        int sparseArray = layoutIds.get(layoutId);
        // Only layouts known to this mapper reach the tag check. Any other id, including 0, falls
        // through to return null, so a view with no tag never raises an error for a foreign
        // layout.
        if (sparseArray > 0 ) {
            // Data binding uses the root view's tag to mark which layout produced it. Each case
            // compares that tag with a fixed string, because the layout id alone does not prove
            // the view came from that layout.
            final Object tag = view.getTag();
            // A known layout whose root view carries no tag cannot be checked against any case. It
            // fails here with a RuntimeException instead of reaching the switch.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case from 1 to 33 either returns a binding or throws, and the table holds no
            // other numbers. Control therefore reaches the final return only when the lookup gave
            // 0.
            switch (sparseArray) {
                // Each case maps one table number to one binding class, and the class chosen is
                // fixed by the code below rather than by the layout's name. For instance,
                // brick_album_track constructs a ContentDetailViewerBinding.
                case 1:
                    if ("layout/brick_album_track_0".equals(tag)) {
                        return new ContentDetailViewerBinding(component, view);
                    }
                    // A tag that is present but does not match, such as a tag from another layout,
                    // throws IllegalArgumentException. The message names the layout and includes
                    // the tag actually received, which shows which inflation went wrong.
                    throw new IllegalArgumentException("The tag for brick_album_track is invalid. Received: " + tag);
                case 2:
                    if ("layout/brick_album_track_section_0".equals(tag)) {
                        return new BrickAlbumTrackSectionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_album_track_section is invalid. Received: " + tag);
                case 3:
                    if ("layout/brick_artist_content_data_0".equals(tag)) {
                        return new ImageTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_artist_content_data is invalid. Received: " + tag);
                case 4:
                    if ("layout/brick_audio_preset_0".equals(tag)) {
                        return new AudioPresetItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_audio_preset is invalid. Received: " + tag);
                case 5:
                    if ("layout/brick_big_playable_cover_0".equals(tag)) {
                        return new ContentRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_big_playable_cover is invalid. Received: " + tag);
                case 6:
                    if ("layout/brick_button_0".equals(tag)) {
                        return new ActionButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_button is invalid. Received: " + tag);
                case 7:
                    if ("layout/brick_carousel_0".equals(tag)) {
                        return new BrickListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_carousel is invalid. Received: " + tag);
                case 8:
                    if ("layout/brick_carousel_more_0".equals(tag)) {
                        return new CardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_carousel_more is invalid. Received: " + tag);
                case 9:
                    if ("layout/brick_content_data_0".equals(tag)) {
                        return new ContentDataBrickBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_content_data is invalid. Received: " + tag);
                // The ordering of cases simply mirrors the numbers assigned in the static block.
                // Renumbering one side without the other would pair layouts with the wrong binding
                // classes.
                case 10:
                    if ("layout/brick_divider_0".equals(tag)) {
                        return new SingleViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_divider is invalid. Received: " + tag);
                case 11:
                    if ("layout/brick_error_0".equals(tag)) {
                        return new ButtonCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_error is invalid. Received: " + tag);
                case 12:
                    if ("layout/brick_filter_0".equals(tag)) {
                        return new BrickTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_filter is invalid. Received: " + tag);
                case 13:
                    if ("layout/brick_filter_section_0".equals(tag)) {
                        return new TextContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_filter_section is invalid. Received: " + tag);
                case 14:
                    if ("layout/brick_loading_0".equals(tag)) {
                        return new ProgressBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_loading is invalid. Received: " + tag);
                case 15:
                    if ("layout/brick_playable_track_0".equals(tag)) {
                        return new ItemActionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_playable_track is invalid. Received: " + tag);
                case 16:
                    if ("layout/brick_playlist_track_0".equals(tag)) {
                        return new ActionRowWithMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_playlist_track is invalid. Received: " + tag);
                case 17:
                    if ("layout/brick_recently_played_carousel_0".equals(tag)) {
                        return new RecyclerBrickBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_recently_played_carousel is invalid. Received: " + tag);
                case 18:
                    if ("layout/brick_recently_played_cover_0".equals(tag)) {
                        return new ImageBrickBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_recently_played_cover is invalid. Received: " + tag);
                case 19:
                    if ("layout/brick_section_0".equals(tag)) {
                        return new TextItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_section is invalid. Received: " + tag);
                case 20:
                    if ("layout/brick_simple_text_0".equals(tag)) {
                        return new ImageTextItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_simple_text is invalid. Received: " + tag);
                case 21:
                    if ("layout/brick_simple_text_with_info_0".equals(tag)) {
                        return new LabelItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_simple_text_with_info is invalid. Received: " + tag);
                case 22:
                    if ("layout/brick_simple_text_with_info_transparent_background_0".equals(tag)) {
                        return new LabelItemAltBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_simple_text_with_info_transparent_background is invalid. Received: " + tag);
                case 23:
                    if ("layout/brick_sony_filter_0".equals(tag)) {
                        return new SwitchItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_sony_filter is invalid. Received: " + tag);
                case 24:
                    if ("layout/brick_sony_head_phone_0".equals(tag)) {
                        return new FullActionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_sony_head_phone is invalid. Received: " + tag);
                case 25:
                    if ("layout/brick_sony_head_phone_name_0".equals(tag)) {
                        return new TitleItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_sony_head_phone_name is invalid. Received: " + tag);
                case 26:
                    if ("layout/brick_text_0".equals(tag)) {
                        return new CountHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_text is invalid. Received: " + tag);
                case 27:
                    if ("layout/brick_title_0".equals(tag)) {
                        return new CountBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_title is invalid. Received: " + tag);
                case 28:
                    if ("layout/brick_user_info_0".equals(tag)) {
                        return new CoverTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brick_user_info is invalid. Received: " + tag);
                case 29:
                    if ("layout/fragment_content_detail_viewer_0".equals(tag)) {
                        return new ContentPageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_content_detail_viewer is invalid. Received: " + tag);
                case 30:
                    if ("layout/fragment_full_player_0".equals(tag)) {
                        return new FullPlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_full_player is invalid. Received: " + tag);
                case 31:
                    if ("layout/fragment_mini_player_0".equals(tag)) {
                        return new MiniPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mini_player is invalid. Received: " + tag);
                case 32:
                    if ("layout/fragment_player_0".equals(tag)) {
                        return new PlayerContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
                case 33:
                    if ("layout/layout_full_player_info_0".equals(tag)) {
                        return new PlayerSeekBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_full_player_info is invalid. Received: " + tag);
            }
        }
        // Null is the answer for any layout this mapper does not own. The mappers returned by
        // collectDependencies are then available to resolve that layout.
        return null;
    }

    /**
     * Handles layouts whose binding is built from several root views. For a layout in the table it
     * only insists that the first view has a tag, and it throws a RuntimeException if not. Even
     * when that check passes it still returns null for every layout, so no multi-root binding is
     * produced by this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutId) {
        // The null and length checks ensure that view[0] is read only when an element exists. An
        // empty or null array skips the tag check entirely, as does a layout id missing from the
        // table.
        if (view != null && view.length != 0 && layoutIds.get(layoutId) > 0) {
            if (view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for every input that does not throw, whether or not the layout is known.
        return null;
    }

    // Tags are not turned back into layout ids, nor BR ids into names, in this app.
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Every BR id gives null here, in line with the comment above on getLayoutId.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Lists the other mappers that data binding should also consult, so that bindings for layouts
     * outside this module can be found. The list is rebuilt on each call, with new mapper
     * instances every time.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 7 matches the seven add calls that follow.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(7);
        // The library's own base-adapter mapper is listed first, ahead of the mappers from the
        // app's other binding modules.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new BrickDataBinderMapper());
        arrayList.add(new BaseBinderMapper());
        arrayList.add(new CardBinderMapper());
        arrayList.add(new AdapterDataBinderMapper());
        arrayList.add(new ViewDataBinderMapper());
        arrayList.add(new ViewBinderMapper());
        // The caller gets the list as a plain ArrayList, so it may change it without affecting
        // later calls, since each call builds a fresh one.
        return arrayList;
    }
}
