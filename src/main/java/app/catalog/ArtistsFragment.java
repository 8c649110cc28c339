/*
 * Shows the artist catalog as a vertical RecyclerView fed by a LegoAdapter, with an alphabet fast
 * scroller beside it. The view model is created in onCreate and publishes SubmitUiModel states
 * through LiveData. ArtistsFragmentDataObserver passes each state to applyData, which stores it,
 * shows or hides the header, and submits the bricks built by wrappedTransformer. Playback state
 * changes redraw the list through PlaybackStateObserver. Brick actions arrive in onAction, which
 * either opens an artist's detail page or asks the view model to reload. Views are found through a
 * per-view cache that is cleared in onDestroyView.
 */
package app.catalog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentRepository;
import app.content.ViewIds;
import app.adjust.AnalyticsTracker;
import app.content.detail.ContentDetailFragment;
import app.navigation.Navigator;
import app.player.controller.PlayerController2;
import app.state.bricks.StateToBrickTransformer;
import app.content.model.SubmitUiModel;
import app.media.item.ArtistItem;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.catalog.ArtistsCatalogViewModel;
import com.garlemex.uikit.lego.LegoAdapter;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ArtistsFragment extends androidx.fragment.app.Fragment implements ArtistBricksMapper.ArtistCallbacks {

    /**
     * Receives this fragment and is handed to the fast scroller in onViewCreated as the function
     * from adapter position to indicator.
     */
    public final kotlin.jvm.functions.Function1<Integer, ? extends app.indicator.FastScrollIndicator> indicatorProvider =
                    new AlphabetHeaderFunction(this);

    public final LegoAdapter legoAdapter = new LegoAdapter(this);

    public ArtistsCatalogViewModel viewModel;

    public SubmitUiModel<List<ArtistItem>> displayedData;
    public ArtistBricksMapper transformer;
    public StateToBrickTransformer<List<ArtistItem>> wrappedTransformer;

    public Navigator navigationManager;
    public ContentRepository coreApiManager;
    public PlayerController2 playerController;
    public HashMap viewCache;

    /**
     * Static accessor that throws while no data has been applied, because only applyData assigns
     * displayedData.
     */
    public static final SubmitUiModel getDisplayedData(ArtistsFragment fragment) {

        SubmitUiModel<List<ArtistItem>> displayedData = fragment.displayedData;
        if (displayedData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayedData");
            throw null;
        }
        return displayedData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection must run before the view model is built, because the factory below needs
        // coreApiManager and the mapper needs playerController.
        dagger.android.support.AndroidSupportInjection.inject(this);
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

        // obtains the view model through its provider
        viewModel = androidx.lifecycle.ViewModelProviders.of(this, new ArtistsCatalogViewModel.ArtistsCatalogFactory(coreApiManager)).get(ArtistsCatalogViewModel.class);

        // The fragment itself is the lifecycle owner for this observer, while the playback
        // observer in onViewCreated uses the view's lifecycle owner.
        viewModel.getLiveData()
                .observe(this, new ArtistsFragmentDataObserver(this));

        // Registering the view model as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        getLifecycle().addObserver(viewModel);

        transformer = new ArtistBricksMapper(playerController, this);
        // The wrapper takes whole SubmitUiModel states, not only artist lists, which is what
        // applyData passes to transform.
        wrappedTransformer = new StateToBrickTransformer<>(transformer, this, false, 4);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (inflater == null) {
            Intrinsics.throwJavaNpe("inflater");
            throw null;
        }

        return inflater.inflate(R.layout.fragment_artists_selections, container, false);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Clearing the cache stops findCachedViewById from returning views of the destroyed
        // hierarchy once a new view is created; the map itself is kept for reuse.
        if (viewCache != null)
            viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (view == null) {
            Intrinsics.throwJavaNpe("view");
            throw null;
        }

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // 1 is the vertical orientation of LinearLayoutManager.
        manager.setOrientation(1);

        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(legoAdapter);

        FastScrollerView fastScroller = (FastScrollerView) findCachedViewById(ViewIds.fastScroller);

        // The cache returns the same RecyclerView instance found above.
        RecyclerView fastScrollerRecyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(fastScrollerRecyclerView, "recyclerView");
        FastScrollerView.a(fastScroller, fastScrollerRecyclerView, indicatorProvider, null, false, 12);

        FastScrollerThumbView fastScrollerThumb = (FastScrollerThumbView) findCachedViewById(ViewIds.fastScrollerThumb);

        FastScrollerView fastScrollForThumb = (FastScrollerView) findCachedViewById(ViewIds.fastScroller);
        Intrinsics.checkExpressionValueIsNotNull(fastScrollForThumb, "fastScroller");
        // Binds the thumb to the scroller so the thumb follows the current indicator.
        fastScrollerThumb.setupWithFastScroller(fastScrollForThumb);

        // The view lifecycle owner removes this observer when the view is destroyed, so a
        // recreated view does not accumulate duplicate observers.
        playerController.getPlaybackStateData().observe(getViewLifecycleOwner(), new PlaybackStateObserver(this));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Tracking runs only when the page becomes visible while the fragment is attached; a null
        // context also skips it.
        if (isVisibleToUser && isAdded()) {
            Context it = getContext();
            if (it != null) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                AnalyticsTracker.INSTANCE.trackOpenScreen(it, new AnalyticsTracker.OpenScreen(AnalyticsTracker.ScreenName.ExploreArtists, null));
            }
        }

    }

    /**
     * Runs for every state the view model publishes: it stores the model, updates the header and
     * then submits the transformed bricks.
     */
    public static void applyData(ArtistsFragment fragment, SubmitUiModel<List<ArtistItem>> submitUiModel) {

        fragment.displayedData = submitUiModel;

        // the header is only shown above a non-empty list
        boolean empty = false;
        // For example, a model without data, or a successful model holding zero artists, hides the
        // header, while a list of one or more artists shows it.
        if (!submitUiModel.hasData() || ((Collection) submitUiModel.getData()).isEmpty()) {
            empty = true;
        }

        AppCompatTextView it = (AppCompatTextView) fragment.findCachedViewById(ViewIds.headerView);
        Intrinsics.checkExpressionValueIsNotNull(it, "headerView");
        // 8 is View.GONE and 0 is View.VISIBLE, so a hidden header takes no layout space.
        it.setVisibility(empty ? 8 : 0);

        // Every state is submitted to the adapter, including the ones that hide the header.
        fragment.legoAdapter.submitData(fragment.wrappedTransformer.transform(submitUiModel));
    }

    @Override
    public void onItemClicked(String id, Object data) {

        // Throws for a null id or null data; otherwise it returns without acting.
        if (id != null) {
            if (data != null) {
                return;
            }
            Intrinsics.throwJavaNpe("data");
            throw null;
        }
        Intrinsics.throwJavaNpe("id");
        throw null;
    }

    @Override
    public void onAction(String id, Object data) {

        if (id != null) {
            // The hash only narrows the choice, and each branch confirms the exact string with
            // equals. "BRICK_ID_EMPTY" and "SUBMIT_UI_MODEL_TRANSFORMER_BRICK_ID_ERROR" reach the
            // refresh below. "BRICK_ID_CONTENT" navigates only when data is an ArtistItem. Any
            // other id does nothing.
            int hashCode = id.hashCode();
            if (hashCode != -1275277465) {
                if (hashCode != 1037721282) {
                    if (hashCode == 1099389971 && id.equals("BRICK_ID_CONTENT") && (data instanceof ArtistItem)) {

                        navigationManager.replaceFragment(ContentDetailFragment.Companion.newInstance((ArtistItem) data, true, false));
                    }
                    return;
                } else if (!id.equals("SUBMIT_UI_MODEL_TRANSFORMER_BRICK_ID_ERROR")) {
                    return;
                }
            } else if (!id.equals("BRICK_ID_EMPTY")) {
                return;
            }

            // A reload is requested after an empty or error brick is acted on; it throws if
            // onCreate has not yet set viewModel.
            ArtistsCatalogViewModel artistsCatalogViewModel = viewModel;
            if (artistsCatalogViewModel != null) {
                artistsCatalogViewModel.refresh();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

        }

        Intrinsics.throwJavaNpe("id");
        throw null;
    }

    /**
     * Returns the cached view for the id, or looks it up in the root view and caches it. While
     * there is no view it returns null without caching. A null lookup is stored, but because get
     * then yields null the next call searches again.
     */
    public View findCachedViewById(int id) {

        if (viewCache == null)
            viewCache = new HashMap<>();

        View cachedView = (View) viewCache.get(id);

        if (cachedView == null) {
            View mainView = getView();

            if (mainView == null) {

                return null;
            }

            cachedView = mainView.findViewById(id);
            viewCache.put(id, cachedView);
        }

        return cachedView;
    }
}
