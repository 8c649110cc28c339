/*
 * Shows one catalog section as a vertical two-column grid of bricks. newInstance packs the section
 * and its title into the arguments, and onCreate reads them back. onCreate then builds the view
 * model from the repository and the section, observes its data and registers it with the
 * lifecycle. The coreAPIManager and playerController fields are assigned from outside and must be
 * set before onCreate, createBrickMapper and onViewCreated run, or those methods throw an
 * uninitialized-property exception. Brick clicks start playback through the host activity, and
 * brick actions either go back or open a detail screen. Views are looked up through a per-view
 * cache that is emptied in onDestroyView.
 */
package app.content.viewer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import com.garlemex.deezer360.content.ContentViewerViewModel;
import com.garlemex.deezer360.navigation.NavigationActivity;
import app.adjust.AnalyticsTracker;
import app.content.ContentRepository;
import app.content.ViewIds;
import app.catalog.CatalogSection;
import app.content.detail.ContentDetailFragment;
import app.player.controller.PlayerController2;
import app.ui.brick.decoration.GridSpacingDecoration;
import app.content.model.ContentItem;
import app.lego.adapter.LegoDataBase;
import app.media.item.AlbumItem;
import app.media.item.PlaylistItem;
import app.request2.Transformer;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContentViewerFragment
  extends AbstractContentViewerFragment
  implements ContentBricksMapper.ContentBricksCallback
{
  /**
   * Read in onCreate to build the view model factory; onCreate throws if it is still null by then.
   */
  public ContentRepository coreAPIManager;
  /**
   * Needed by createBrickMapper and by onViewCreated for playback-state updates; each of them
   * throws if it is unset.
   */
  public PlayerController2 playerController;
  /**
   * Set only from the EXTRA_TOOLBAR_TITLE argument; if that key is absent or null, getTitle
   * throws.
   */
  public String toolbarTitle;
  public ContentViewerViewModel viewModel;
  /**
   * Set only from the EXTRA_CATALOG_SECTION argument; onCreate and onStart both require it.
   */
  public CatalogSection section;
  /**
   * Created lazily by findViewById; it maps a view id to the view found for it in the current
   * view.
   */
  public HashMap viewCache;
  
  /**
   * Throws on a null section. Otherwise it builds the base-class arguments from the section's
   * items in ALBUMS mode and adds the title and the section itself.
   */
  public static final ContentViewerFragment newInstance(CatalogSection sectionParameter)
  {
    if (sectionParameter == null) {
      Intrinsics.throwJavaNpe("section");
    }
    ContentViewerFragment pnewinstance = new ContentViewerFragment();
    Bundle bundle = pnewinstance.createArguments(sectionParameter.getItems(), UIMode.ALBUMS);
    // onCreate reads these two keys back, so renaming one without the other leaves its field unset
    // and a later access throws.
    bundle.putString("EXTRA_TOOLBAR_TITLE", sectionParameter.getTitle());
    bundle.putParcelable("EXTRA_CATALOG_SECTION", sectionParameter);
    pnewinstance.setArguments(bundle);
    return pnewinstance;
  }
  
  @Override
  public final Transformer<List<ContentItem>, LegoDataBase> createBrickMapper(UIMode pModeEnum)
  {
    if (pModeEnum == null) {
      Intrinsics.throwJavaNpe("uiMode");
    }
    PlayerController2 playerControllerEntity = playerController;
    if (playerControllerEntity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("playerController");
    }
    // This is an unchecked cast through the raw Transformer type to fit the generic return type.
    return (Transformer<List<ContentItem>, LegoDataBase>) (Transformer) new ContentBricksMapper(pModeEnum, playerControllerEntity, this);
  }
  
  @Override
  public final RecyclerView.LayoutManager createLayoutManager()
  {
    // Uses two spans, which must match spanCount in onViewCreated so the spacing decoration lines
    // up; an orientation of 1 means vertical.
    LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
    linearLayoutManager.setOrientation(1);
    return linearLayoutManager;
  }
  
  @Override
  public final void onCreate(Bundle sp)
  {
    String string;
    Bundle mArgs;
    CatalogSection section;
    
    super.onCreate(sp);
    mArgs = getArguments();
    if (mArgs != null)
    {
      // A field is copied only when its key is present and its value is non-null; otherwise the
      // field keeps its current value.
      boolean contains = mArgs.containsKey("EXTRA_TOOLBAR_TITLE");
      if (contains)
      {
        mArgs = getArguments();
        if (mArgs == null)
        {
          Intrinsics.throwNpe();
          throw null;
        }
        string = mArgs.getString("EXTRA_TOOLBAR_TITLE");
        if (string != null) {
          toolbarTitle = string;
        }
      }
    }
    mArgs = getArguments();
    if (mArgs != null)
    {
      boolean contains = mArgs.containsKey("EXTRA_CATALOG_SECTION");
      if (contains)
      {
        mArgs = getArguments();
        if (mArgs == null)
        {
          Intrinsics.throwNpe();
          throw null;
        }
        section = (CatalogSection)mArgs.getParcelable("EXTRA_CATALOG_SECTION");
        if (section != null) {
          this.section = section;
        }
      }
    }
    // Both the injected repository and the section must be available here, because the factory
    // needs them to create the view model.
    ContentRepository coreAPIManager;
    coreAPIManager = this.coreAPIManager;
    if (coreAPIManager == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("coreAPIManager");
    }
    section = this.section;
    if (section == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("section");
    }
    ContentViewerViewModel.Factory factory = new ContentViewerViewModel.Factory(coreAPIManager, section);
    // ViewModelProviders keeps one view model per fragment across configuration changes, and the
    // factory is used only when none exists yet.
    this.viewModel = ViewModelProviders.of(this, factory).get(ContentViewerViewModel.class);
    ContentViewerViewModel viewModel = this.viewModel;
    if (viewModel == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }
    // The observer is tied to this fragment's lifecycle, so it is removed automatically when the
    // fragment is destroyed.
    viewModel.getLiveData().observe(this, ContentDataObserver.INSTANCE);
    androidx.lifecycle.Lifecycle registry = getLifecycle();
    viewModel = this.viewModel;
    if (viewModel == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }
    // Adding the view model as a lifecycle observer lets it react to this fragment's lifecycle
    // events.
    registry.addObserver(viewModel);
  }
  
  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    // Cached views belong to the destroyed hierarchy; without clearing, findViewById would return
    // stale views after the view is recreated.
    clearViewCache();
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }
  
  @Override
  public final void onStart()
  {
    super.onStart();
    // Refreshes the brick data every time the fragment becomes visible, and then records the
    // screen-open event.
    updateLegoData();
    Context context = getContext();
    // When the fragment is detached there is no context, so the analytics event is skipped; the
    // section's target is sent with it.
    if (context != null)
    {
      Intrinsics.checkExpressionValueIsNotNull(context, "it");
      AnalyticsTracker.ScreenName screen = AnalyticsTracker.ScreenName.ExploreSelectionDetails;
      CatalogSection section = this.section;
      if (section == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("section");
      }
      String target = section.getTarget();
      AnalyticsTracker.OpenScreen screenEvent = new AnalyticsTracker.OpenScreen(screen, target);
      AnalyticsTracker.INSTANCE.trackOpenScreen(context, screenEvent);
    }
  }
  
  @Override
  public final void onViewCreated(View view, Bundle bundle)
  {
    if (view == null) {
      Intrinsics.throwJavaNpe("view");
    }
    super.onViewCreated(view, bundle);
    // Sets 16 dp of spacing across two columns, matching the span count of the grid layout
    // manager.
    int spacing = AppHelpers.dpToPx(16);
    int spanCount = 2;
    ((RecyclerView)findViewById(ViewIds.recyclerView)).addItemDecoration(new GridSpacingDecoration(spacing, spanCount));
    PlayerController2 playerController = this.playerController;
    if (playerController == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("playerController");
    }
    // Observing with the view lifecycle owner stops playback updates once the view is destroyed,
    // so the refresh never touches a missing RecyclerView.
    playerController.getPlaybackStateData().observe(getViewLifecycleOwner(), new PlaybackRefreshObserver(this));
  }
  
  @Override
  public final void onItemClicked(String sId, Object obj)
  {
    if (sId == null) {
      Intrinsics.throwJavaNpe("id");
    }
    if (obj == null) {
      Intrinsics.throwJavaNpe("data");
    }
    ContentItem videoDataEntry;
    List infos;
    // Only ContentItem payloads react; any other object is ignored.
    if ((obj instanceof ContentItem))
    {
      Context context = getContext();
      if (context != null)
      {
        videoDataEntry = (ContentItem)obj;
        // Records the item's id and its type's enum name as event parameters, and does so only
        // while a context is available.
        infos = kotlin.collections.CollectionsKt.listOf(new AnalyticsTracker.EventParams[] { new AnalyticsTracker.EventParams(AnalyticsTracker.ParamKey.CONTENT_ID, videoDataEntry.getId()), new AnalyticsTracker.EventParams(AnalyticsTracker.ParamKey.CONTENT_TYPE, videoDataEntry.getType().name()) });
        Intrinsics.checkExpressionValueIsNotNull(context, "it");
        AnalyticsTracker.EventCategory event = new AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.ExploreSelectionDetailsDirectPlay, infos);
        AnalyticsTracker.INSTANCE.trackEvent(context, event);
      }
      FragmentActivity activity = getActivity();
      // Playback happens only when the host is a NavigationActivity; with any other host, or none,
      // nothing plays.
      if (!(activity instanceof NavigationActivity)) {
        activity = null;
      }
      NavigationActivity activity2 = (NavigationActivity)activity;
      if (activity2 != null)
      {
        boolean playNow = true;
        activity2.playContent((ContentItem)obj, playNow);
      }
    }
  }
  
  @Override
  public final String getTitle(UIMode pAAMode)
  {
    if (pAAMode == null) {
      Intrinsics.throwJavaNpe("uiMode");
    }
    // The UI mode is not used; every mode gets the same title from the arguments.
    String toolbarTitle = this.toolbarTitle;
    if (toolbarTitle == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
    }
    return toolbarTitle;
  }
  
  @Override
  public final void onAction(String pText, Object pLayoutItem)
  {
    if (pText == null) {
      Intrinsics.throwJavaNpe("id");
    }
    // Dispatches on the string's hash, then confirms with equals, because different strings can
    // share a hash; any other id does nothing.
    switch (pText.hashCode())
    {
    default: 
      break;
    case -1275277465: 
      boolean isEmptyBrick = pText.equals("BRICK_ID_EMPTY");
      // The empty-state brick closes this screen through the navigation manager, and only while
      // attached to an activity.
      if (isEmptyBrick) {
        FragmentActivity host = getActivity();
        if (host != null) {
          getNavigationManager().finishOrPop(host);
        }
      }
      break;
    case 1099389971: 
      boolean isContentBrick = pText.equals("BRICK_ID_CONTENT");
      if (!isContentBrick) {
        break;
      }
      // Album items are checked first, then playlist items; content of any other type opens
      // nothing.
      boolean album = pLayoutItem instanceof AlbumItem;
      if (album)
      {
        AlbumItem item = (AlbumItem)pLayoutItem;
        if (item != null)
        {
          boolean firstOption = true;
          boolean secondEntity = false;
          // Albums pass true as the first flag and playlists pass false; both pass false as the
          // second.
          ContentDetailFragment navData = ContentDetailFragment.Companion.newInstance(item, firstOption, secondEntity);
          getNavigationManager().replaceFragment(navData);
        }
      }
      else
      {
        album = pLayoutItem instanceof PlaylistItem;
        if (album)
        {
          PlaylistItem item = (PlaylistItem)pLayoutItem;
          if (item != null)
          {
            boolean firstOption = false;
            boolean secondEntity = false;
            ContentDetailFragment navData = ContentDetailFragment.Companion.newInstance(item, firstOption, secondEntity);
            getNavigationManager().replaceFragment(navData);
          }
        }
      }
      break;
    }
  }
  
  public final View findViewById(int i)
  {
    // Looks up each id in the view once and reuses the result until the cache is cleared.
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view2 = (View)viewCache.get(Integer.valueOf(i));
    if (view2 == null)
    {
      // Before a view exists, this returns null without caching anything.
      View localview2 = getView();
      if (localview2 == null)
      {
        return null;
      }
      view2 = localview2.findViewById(i);
      // A lookup that finds nothing stores null, which reads back as a miss, so the lookup is
      // repeated on the next call.
      viewCache.put(Integer.valueOf(i), view2);
    }
    return view2;
  }
  
  public final void clearViewCache()
  {
    HashMap localhashmap = viewCache;
    if (localhashmap != null) {
      localhashmap.clear();
    }
  }
  
  @Override
  public final LifecycleOwner getLifecycleOwner()
  {
    // Returns the fragment itself, so observers registered through it follow the fragment's
    // lifecycle, not its view's.
    return (LifecycleOwner)this;
  }
}
