/*
 * Hosts the selections catalog screen. onCreate injects dependencies, obtains the view model and
 * builds the mapper chain that turns each SubmitUiModel into bricks for legoAdapter. Page states
 * arrive through the view model's LiveData and LegoPageObserver, which read legoAdapter and
 * wrappedTransformer through the static accessors here; playback changes arrive through
 * RecyclerRefreshObserver, which walks the mapper's bricks. onViewCreated attaches the list to
 * legoAdapter and must run after onCreate, since it reads fields set there. Brick actions and item
 * clicks come back through the CatalogPageCallbacks methods, which navigate, reload the page, play
 * content or log analytics.
 */
package app.catalog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adjust.AnalyticsTracker;
import app.content.ContentRepository;
import app.content.ViewIds;
import app.content.detail.ContentDetailFragment;
import app.content.model.ContentItem;
import app.content.viewer.ContentViewerFragment;
import app.media.item.AlbumItem;
import app.media.item.ArtistItem;
import app.media.item.PlaylistItem;
import app.navigation.Navigator;
import app.player.controller.PlayerController2;
import app.state.bricks.StateToBrickTransformer;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.catalog.SelectionsCatalogViewModel;
import com.garlemex.deezer360.navigation.NavigationActivity;
import com.garlemex.uikit.lego.LegoAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class SelectionsCatalogFragment extends androidx.fragment.app.Fragment implements CatalogPageMapper.CatalogPageCallbacks {
    /**
     * Expected to be filled by the injection call in onCreate, along with coreAPIManager and
     * playerController. Every read below checks for null and throws an uninitialized-property
     * exception when the field is unset.
     */
    public Navigator navigationManager;
    public ContentRepository coreAPIManager;
    public PlayerController2 playerController;
    public SelectionsCatalogViewModel viewModel;
    /**
     * Built in onCreate with this fragment as its callbacks. RecyclerRefreshObserver reads its
     * brick data, and wrappedTransformer wraps it.
     */
    public CatalogPageMapper transformer;
    /**
     * LegoPageObserver passes each SubmitUiModel through this wrapper, so loading, success and
     * error states all become bricks for legoAdapter.
     */
    public StateToBrickTransformer<CatalogData> wrappedTransformer;
    /**
     * Lazily created map from view id to the View found for it, so findViewById runs once per id
     * per view. onDestroyView empties it so a recreated view never gets a stale reference.
     */
    public HashMap viewCache;
    /**
     * Created once per fragment and kept when the view is recreated; onViewCreated attaches it to
     * each new RecyclerView.
     */
    public final LegoAdapter legoAdapter = new LegoAdapter(this);
    /**
     * Cleared, not disposed, in onStop, so the container stays usable after the fragment starts
     * again.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Static accessors used by LegoPageObserver and RecyclerRefreshObserver. Unlike this one, the
     * two below throw if called before onCreate has assigned their field.
     */
    public static final LegoAdapter getLegoAdapter(SelectionsCatalogFragment fragment) {
        return fragment.legoAdapter;
    }

    public static final CatalogPageMapper getTransformer(SelectionsCatalogFragment fragment) {
        CatalogPageMapper catalogPageMapper = fragment.transformer;
        if (catalogPageMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transformer");
            throw null;
        }
        return catalogPageMapper;
    }

    public static final StateToBrickTransformer getWrappedTransformer(SelectionsCatalogFragment fragment) {
        StateToBrickTransformer wrappedTransformer = fragment.wrappedTransformer;
        if (wrappedTransformer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wrappedTransformer");
            throw null;
        }
        return wrappedTransformer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before any field read below, because
        // coreAPIManager and playerController are read a few lines later.
        dagger.android.support.AndroidSupportInjection.inject(this);
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        ContentRepository repository = this.coreAPIManager;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coreAPIManager");
            throw null;
        }
        // ViewModelProviders returns the same view model for this fragment across configuration
        // changes. The factory only runs when none exists yet, so the repository reaches a new
        // instance only that first time.
        viewModel = androidx.lifecycle.ViewModelProviders.of(this, new SelectionsCatalogViewModel.SelectionsCatalogFactory(repository)).get(SelectionsCatalogViewModel.class);
        SelectionsCatalogViewModel model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // With the fragment as owner, updates reach LegoPageObserver only while the fragment is at
        // least started. That is after transformer and wrappedTransformer are assigned below, so
        // the observer's accessors do not throw.
        model.getLiveData().observe(this, new LegoPageObserver(this));
        androidx.lifecycle.Lifecycle lifecycleRegistry = getLifecycle();
        SelectionsCatalogViewModel lifecycleModel = viewModel;
        if (lifecycleModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Registering the view model as a lifecycle observer lets it react to this fragment's
        // lifecycle events itself.
        lifecycleRegistry.addObserver(lifecycleModel);
        PlayerController2 controller = this.playerController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }
        transformer = new CatalogPageMapper(controller, this);
        CatalogPageMapper catalogPageMapper = transformer;
        if (catalogPageMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transformer");
            throw null;
        }
        wrappedTransformer = new StateToBrickTransformer<>(catalogPageMapper, this, false, 4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.throwJavaNpe("inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_catalog_selections, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache holds views of the destroyed hierarchy, so it is emptied here; onViewCreated
        // fills it again for the next view.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onStop() {
        // Clearing disposes every subscription currently held but keeps the container open for new
        // ones.
        disposables.clear();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.throwJavaNpe("view");
            throw null;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL, giving a top-to-bottom list.
        manager.setOrientation(1);
        int recyclerViewId = ViewIds.recyclerView;
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // Looks up the boxed int id. On a miss, the view is found under getView() and stored; a
        // null root leaves cachedView null and caches nothing.
        View cachedView = (View) viewCache.get(recyclerViewId);
        if (cachedView == null) {
            View rootView = getView();
            if (rootView == null) {
                cachedView = null;
            } else {
                cachedView = rootView.findViewById(recyclerViewId);
                viewCache.put(recyclerViewId, cachedView);
            }
        }
        RecyclerView recyclerView = (RecyclerView) cachedView;
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // The same legoAdapter is reattached each time the view is recreated, so data already
        // submitted to it survives a view rebuild.
        recyclerView.setAdapter(legoAdapter);
        PlayerController2 controller = this.playerController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }
        // Bound to the view lifecycle owner, so the observer is removed when this view is
        // destroyed and a fresh one is added on the next onViewCreated, never two at once.
        controller.getPlaybackStateData().observe(getViewLifecycleOwner(), new RecyclerRefreshObserver(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracking happens only when the page becomes visible while attached. If getContext still
        // returns null, nothing is tracked.
        if (isVisibleToUser && isAdded()) {
            Context context = getContext();
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                AnalyticsTracker.INSTANCE.trackOpenScreen(context, new AnalyticsTracker.OpenScreen(AnalyticsTracker.ScreenName.ExploreSelection, null));
            }
        }
    }

    @Override
    public void onAction(String id, Object value) {
        if (id == null) {
            Intrinsics.throwJavaNpe("id");
            throw null;
        }
        // empty and error bricks reload the page; more and section bricks open the section
        dispatch: {
            // Example: BRICK_ID_EMPTY jumps out of dispatch straight to model.refresh(), while
            // BRICK_ID_MORE only leaves the switch and then opens value if it is a CatalogSection.
            // Unknown ids, and values of an unmatched type, return without effect.
            switch (id) {
                case "BRICK_ID_EMPTY":
                    break dispatch;
                case "BRICK_ID_MORE":
                    break;
                case "SUBMIT_UI_MODEL_TRANSFORMER_BRICK_ID_ERROR":
                    break dispatch;
                // Content bricks open a detail screen for an album, a playlist or an artist. The
                // flags passed to newInstance differ only for playlists, and any other value type
                // does nothing.
                case "BRICK_ID_CONTENT":
                    if (value instanceof AlbumItem) {
                        Navigator navigator = navigationManager;
                        if (navigator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navigationManager");
                            throw null;
                        }
                        navigator.replaceFragment(ContentDetailFragment.Companion.newInstance((AlbumItem) value, true, false));
                        return;
                    }
                    if (value instanceof PlaylistItem) {
                        Navigator navigator = navigationManager;
                        if (navigator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navigationManager");
                            throw null;
                        }
                        navigator.replaceFragment(ContentDetailFragment.Companion.newInstance((PlaylistItem) value, false, false));
                        return;
                    }
                    if (value instanceof ArtistItem) {
                        Navigator navigator = navigationManager;
                        if (navigator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navigationManager");
                            throw null;
                        }
                        navigator.replaceFragment(ContentDetailFragment.Companion.newInstance((ArtistItem) value, true, false));
                        return;
                    }
                    return;
                case "BRICK_ID_SECTION":
                    break;
                default:
                    return;
            }
            // Reached only from the MORE and SECTION cases.
            if (value instanceof CatalogSection) {
                Navigator navigator = navigationManager;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigationManager");
                    throw null;
                }
                navigator.replaceFragment(ContentViewerFragment.newInstance((CatalogSection) value));
                return;
            }
            return;
        }
        // Reached only from the EMPTY and ERROR cases, through break dispatch.
        SelectionsCatalogViewModel model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        model.refresh();
    }

    @Override
    public void onItemClicked(String id, Object value) {
        if (id == null) {
            Intrinsics.throwJavaNpe("id");
            throw null;
        }
        // Null data throws under the name data, so callers must always pass an item.
        if (value == null) {
            Intrinsics.throwJavaNpe("data");
            throw null;
        }
        // Only ContentItem values are handled; any other value is ignored.
        if (value instanceof ContentItem) {
            Context context = getContext();
            if (context != null) {
                ContentItem contentItem;
                // The event parameters carry the item id and the name() of its type enum, and are
                // sent only when a Context is available.
                List list = kotlin.collections.CollectionsKt.listOf(new AnalyticsTracker.EventParams[]{
                        new AnalyticsTracker.EventParams(AnalyticsTracker.ParamKey.CONTENT_ID,
                                (contentItem = (ContentItem) value).getId()),
                        new AnalyticsTracker.EventParams(AnalyticsTracker.ParamKey.CONTENT_TYPE, contentItem.getType().name())});
                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                AnalyticsTracker.INSTANCE.trackEvent(context, new AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.ExploreSelectionDirectPlay, list));
            }
            // Playback is handed to the host only when it is a NavigationActivity. Under another
            // activity the click may still be logged, but nothing plays.
            androidx.fragment.app.FragmentActivity activity = getActivity();
            NavigationActivity navigationActivity = (NavigationActivity) (!(activity instanceof NavigationActivity) ? null
                    : activity);
            if (navigationActivity != null) {
                navigationActivity.playContent((ContentItem) value, true);
            }
        }
    }
}
