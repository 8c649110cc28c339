package app.content.viewer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.N;

import com.garlemex.deezer360.content.ContentViewerViewModel;
import com.garlemex.deezer360.navigation.NavigationActivity;
import com.music.app.CoreAPIManager;
import com.music.app.R;
import com.music.app.analytics.Analytics;
import app.catalog.CatalogSection;
import com.music.app.content.details.ContentDetailsFragment;
import app.player.controller.PlayerController;
import app.ui.brick.decoration.GridSpacingDecoration;
import com.music.app.ui.model.ContentData;
import com.music.app.ui.model.items.AlbumContent;
import com.music.app.ui.model.items.MixContent;
import com.music.app.ui.model.items.PlaylistContent;
import com.music.lego.model.Brick;
import com.music.sdk.common.BrickMapper;
import com.shared.util.outline.OutlinedCalls;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one catalog section as a two-column grid. coreAPIManager and playerController must be set
 * before onCreate and onViewCreated, which throw if either is missing.
 */
public final class ContentViewerFragment
  extends BaseContentFragment
  implements ContentBrickMapper.Listener
{
  public CoreAPIManager coreAPIManager;
  public PlayerController playerController;
  public String toolbarTitle;
  public ContentViewerViewModel viewModel;
  public CatalogSection section;
  public HashMap viewCache;
  
  /**
   * The section's title and the section itself go into the arguments, and onCreate reads them
   * back. Fragments built another way have no section, so onCreate throws.
   */
  public static final ContentViewerFragment newInstance(CatalogSection sectionParameter)
  {
    if (sectionParameter == null) {
      Intrinsics.throwJavaNpe("section");
    }
    ContentViewerFragment pnewinstance = new ContentViewerFragment();
    Bundle bundle = pnewinstance.createArguments(sectionParameter.items, UiMode.ALBUMS);
    bundle.putString("EXTRA_TOOLBAR_TITLE", sectionParameter.title);
    bundle.putParcelable("EXTRA_CATALOG_SECTION", sectionParameter);
    pnewinstance.setArguments(bundle);
    return pnewinstance;
  }
  
  @Override
  public final BrickMapper<List<ContentData>, Brick> createBrickMapper(UiMode pModeEnum)
  {
    if (pModeEnum == null) {
      Intrinsics.throwJavaNpe("uiMode");
    }
    PlayerController playerControllerEntity = playerController;
    if (playerControllerEntity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("playerController");
    }
    return (BrickMapper<List<ContentData>, Brick>) (BrickMapper) new ContentBrickMapper(pModeEnum, playerControllerEntity, this);
  }
  
  @Override
  public final RecyclerView.LayoutManager createLayoutManager()
  {
    // The span count of 2 must match the spanCount passed to GridSpacingDecoration in
    // onViewCreated, or spacing is computed for the wrong number of columns.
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
    mArgs = mArguments;
    if (mArgs != null)
    {
      // A missing title key leaves toolbarTitle unset, and getTitle will then throw.
      boolean contains = mArgs.containsKey("EXTRA_TOOLBAR_TITLE");
      if (contains)
      {
        mArgs = mArguments;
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
    mArgs = mArguments;
    if (mArgs != null)
    {
      boolean contains = mArgs.containsKey("EXTRA_CATALOG_SECTION");
      if (contains)
      {
        mArgs = mArguments;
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
    CoreAPIManager coreAPIManager;
    coreAPIManager = this.coreAPIManager;
    if (coreAPIManager == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("coreAPIManager");
    }
    // The section must have come from the arguments by now, since the view model factory needs it.
    section = this.section;
    if (section == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("section");
    }
    ContentViewerViewModel.Factory factory = new ContentViewerViewModel.Factory(coreAPIManager, section);
    this.viewModel = (ContentViewerViewModel) OutlinedCalls.getViewModel(this, factory, ContentViewerViewModel.class, "ViewModelProviders.of(th\u2026werViewModel::class.java)");
    ContentViewerViewModel viewModel = this.viewModel;
    if (viewModel == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }
    // The live data observer is attached before the view model is added as a lifecycle observer.
    viewModel.getLiveData().observe(this, ContentDataObserver.INSTANCE);
    LifecycleRegistry registry = this.mLifecycleRegistry;
    viewModel = this.viewModel;
    if (viewModel == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }
    registry.addObserver(viewModel);
  }
  
  /**
   * Cached views belong to the destroyed view hierarchy. They are dropped so the next view's
   * lookups are not answered from the old one.
   */
  @Override
  public final void onDestroyView()
  {
    mCalled = true;
    clearViewCache();
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }
  
  @Override
  public final void onStart()
  {
    mCalled = true;
    updateLegoData();
    Context context = getContext();
    // Screen tracking is skipped while detached. It still requires the section to be set.
    if (context != null)
    {
      Intrinsics.checkExpressionValueIsNotNull(context, "it");
      Analytics.Screen screen = Analytics.Screen.ExploreSelectionDetails;
      CatalogSection section = this.section;
      if (section == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("section");
      }
      String target = section.target;
      Analytics.ScreenEvent screenEvent = new Analytics.ScreenEvent(screen, target);
      Analytics.trackOpenScreen(context, screenEvent);
    }
  }
  
  @Override
  public final void onViewCreated(View view, Bundle bundle)
  {
    if (view == null) {
      Intrinsics.throwJavaNpe("view");
    }
    super.onViewCreated(view, bundle);
    // spanCount must equal the grid's span count in createLayoutManager.
    int spacing = N.d(16);
    int spanCount = 2;
    ((RecyclerView)findViewById(R.id.recyclerView)).addItemDecoration(new GridSpacingDecoration(spacing, spanCount));
    PlayerController playerController = this.playerController;
    if (playerController == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("playerController");
    }
    playerController.playbackState.observe(this, new PlaybackRefreshObserver(this));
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
    ContentData videoDataEntry;
    List infos;
    // Only ContentData is played. When the host is not a NavigationActivity, the click is tracked
    // but nothing plays.
    if ((obj instanceof ContentData))
    {
      Context context = getContext();
      if (context != null)
      {
        videoDataEntry = (ContentData)obj;
        infos = kotlin.collections.CollectionsKt.listOf(new Analytics.Param[] { new Analytics.Param(Analytics.ParamKey.CONTENT_ID, videoDataEntry.getImageUrl()), new Analytics.Param(Analytics.ParamKey.CONTENT_TYPE, videoDataEntry.getType().name()) });
        Intrinsics.checkExpressionValueIsNotNull(context, "it");
        Analytics.Event event = new Analytics.Event(Analytics.Action.ExploreSelectionDetailsDirectPlay, infos);
        Analytics.trackEvent(context, event);
      }
      FragmentActivity activity = getActivity();
      if (!(activity instanceof NavigationActivity)) {
        activity = null;
      }
      NavigationActivity activity2 = (NavigationActivity)activity;
      if (activity2 != null)
      {
        boolean playNow = true;
        activity2.playContent((ContentData)obj, playNow);
      }
    }
  }
  
  @Override
  public final String getTitle(UiMode pAAMode)
  {
    if (pAAMode == null) {
      Intrinsics.throwJavaNpe("uiMode");
    }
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
    // The hash only narrows the case. equals confirms the exact id, so another id with the same
    // hash falls through.
    switch (pText.hashCode())
    {
    default: 
      break;
    case -1275277465: 
      boolean isEmptyBrick = pText.equals("BRICK_ID_EMPTY");
      if (isEmptyBrick) {
        // The empty brick leads back, since there is nothing to show.
        getNavigationManager().navigateBack();
      }
      break;
    case 1099389971: 
      boolean isContentBrick = pText.equals("BRICK_ID_CONTENT");
      if (!isContentBrick) {
        break;
      }
      boolean album = pLayoutItem instanceof AlbumContent;
      boolean playlist = true;
      // Albums open details with the first flag true, playlists with it false.
      if (album)
      {
        AlbumContent item = (AlbumContent)pLayoutItem;
        if (item != null)
        {
          ContentDetailsFragment.Factory entity = ContentDetailsFragment.FACTORY;
          boolean firstOption = true;
          boolean secondEntity = false;
          ContentDetailsFragment navData = ContentDetailsFragment.Factory.newInstanceWithDefaults(entity, item, firstOption, secondEntity, 4);
          getNavigationManager().navigateTo(navData);
        }
      }
      else
      {
        album = pLayoutItem instanceof PlaylistContent;
        if (album)
        {
          PlaylistContent item = (PlaylistContent)pLayoutItem;
          if (item != null)
          {
            ContentDetailsFragment.Factory entity = ContentDetailsFragment.FACTORY;
            boolean firstOption = false;
            boolean secondEntity = false;
            ContentDetailsFragment navData = ContentDetailsFragment.Factory.newInstanceWithDefaults(entity, item, firstOption, secondEntity, 4);
            getNavigationManager().navigateTo(navData);
          }
        }
        else
        {
          album = pLayoutItem instanceof MixContent;
          if (album)
          {
            PlaylistContent item = (PlaylistContent)pLayoutItem;
            if (item != null)
            {
              ContentDetailsFragment.Factory entity = ContentDetailsFragment.FACTORY;
              boolean secondEntity = false;
              ContentDetailsFragment navData = ContentDetailsFragment.Factory.newInstanceWithDefaults(entity, item, playlist, secondEntity, 4);
              getNavigationManager().navigateTo(navData);
            }
          }
        }
      }
      break;
    }
  }
  
  /**
   * Views are cached by id. A lookup before the view exists returns null and stores nothing. A
   * null result is stored but reads as absent, so it is looked up again next time.
   */
  @Override
  public final View findViewById(int i)
  {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view2 = (View)viewCache.get(Integer.valueOf(i));
    if (view2 == null)
    {
      View localview2 = getView();
      if (localview2 == null)
      {
        return null;
      }
      view2 = localview2.findViewById(i);
      viewCache.put(Integer.valueOf(i), view2);
    }
    return view2;
  }
  
  @Override
  public final void clearViewCache()
  {
    HashMap localhashmap = viewCache;
    if (localhashmap != null) {
      localhashmap.clear();
    }
  }
  
  /**
   * The fragment itself is the lifecycle owner for the mapper's observers.
   */
  @Override
  public final LifecycleOwner getLifecycleOwner()
  {
    return (LifecycleOwner)this;
  }
}
