/*
 * Concrete filterable viewer: supplies FilterBricksMapper, a vertical non-animated list layout and
 * a title per mode, and answers brick callbacks. onCreate reads the filters and gets a view model
 * built from the repository and uiMode. onViewCreated observes playback state for the view's
 * lifetime, and onStart submits the current data and logs a screen-open event. Brick actions open
 * a detail screen or a secondary fragment, and item clicks start playback through the host
 * activity.
 */
package app.content.viewer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adjust.AnalyticsTracker
import app.content.ContentRepository
import app.content.detail.ContentDetailFragment
import app.content.model.ContentItem
import app.content.model.SortOrder
import app.lego.adapter.LegoDataBase
import app.media.item.AlbumItem
import app.media.item.PlaylistItem
import app.player.controller.PlayerController2
import app.request2.Transformer
import com.garlemex.deezer360.R
import com.garlemex.deezer360.content.FilterableContentViewerViewModel
import com.garlemex.deezer360.navigation.NavigationActivity
import com.garlemex.deezer360.ui.layout.NotAnimatedLinearLayoutManager
import javax.inject.Inject

class FilterableContentViewerFragment : AbstractContentViewerFragment(), FilterBricksMapper.FilterBricksCallback {


    companion object {

        /**
         * The filter list is stored beside the base arguments; the selected filter is not, so each
         * new instance starts at AZ_TITLE.
         */
        fun newInstance(contentDataList: List<ContentItem>, filters: ArrayList<SortOrder>, uIMode: UIMode): FilterableContentViewerFragment {

            return FilterableContentViewerFragment().apply {
                arguments = createArguments(contentDataList, uIMode).apply {
                    putSerializable("EXTRA_FILTERS", filters)
                }
            }
        }
    }

    @Inject
    lateinit var coreAPIManager: ContentRepository

    @Inject
    lateinit var playerController: PlayerController2

    lateinit var viewModel: FilterableContentViewerViewModel

    lateinit var filters: List<SortOrder>
    /**
     * Default order; nothing in this class writes it to arguments, so a recreated fragment starts
     * at AZ_TITLE again.
     */
    var currentFilter = SortOrder.AZ_TITLE

    override fun createBrickMapper(uiMode: UIMode): Transformer<List<ContentItem>, LegoDataBase> {
        // The mapper captures currentFilter's value now; a later change shows only after the next
        // updateLegoData call.
        return FilterBricksMapper(uiMode, currentFilter, filters, playerController, this)
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NotAnimatedLinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super runs first so uiMode is set from the arguments before the view model factory below
        // receives it.
        super.onCreate(savedInstanceState)
        arguments?.let { bundled ->
            if (bundled.containsKey("EXTRA_FILTERS")) {
                // Without EXTRA_FILTERS this stays uninitialized and createBrickMapper throws when
                // it reads filters.
                filters = bundled.getSerializable("EXTRA_FILTERS") as ArrayList<SortOrder>
            }
        }

        // Scoped to this fragment, the provider hands back the same view model instance across
        // configuration changes; the factory receives the repository and uiMode.
        viewModel = ViewModelProviders.of(this, FilterableContentViewerViewModel.Factory(coreAPIManager, uiMode))
                .get(FilterableContentViewerViewModel::class.java)
        // Observed with the fragment's lifecycle, not the view's, and the observer is handed this
        // fragment.
        viewModel.liveData.observe(this, ListObserver<Any>(this))
        // Registering the view model on the lifecycle lets it receive this fragment's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, after onViewCreated has created legoAdapter, so returning to the
        // screen redraws from contentDataList.
        updateLegoData()

        // One screen-open event per mode; skipped when context is null.
        when (uiMode) {
            UIMode.ALBUMS -> context?.let { context ->
                AnalyticsTracker.trackOpenScreen(context, AnalyticsTracker.OpenScreen(AnalyticsTracker
                        .ScreenName.MyCollectionAlbums))
            }
            UIMode.PLAYLISTS -> context?.let { context ->
                AnalyticsTracker.trackOpenScreen(context, AnalyticsTracker.OpenScreen(AnalyticsTracker
                        .ScreenName.MyCollectionPlaylists))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewLifecycleOwner removes this observer when the view is destroyed, so recreating the
        // view does not stack observers.
        playerController.playbackStateData.observe(viewLifecycleOwner, AdapterRefreshObserver<Any>(this))
    }

    override fun getTitle(uiMode: UIMode): String {
        return when (uiMode) {
            UIMode.ALBUMS -> getString(R.string.dz_legacy_title_albums)
            UIMode.PLAYLISTS -> getString(R.string.dz_legacy_title_playlists)
        }
    }

    /**
     * Routes by brick id: content bricks open a detail screen, and the empty-state action shows
     * the secondary fragment; other ids are ignored.
     */
    override fun onAction(id: String, data: Any?) {
        when (id) {
            "BRICK_ID_CONTENT" -> {
                // Only album and playlist items navigate; data of any other type does nothing.
                when (data) {
                    is AlbumItem -> {
                        navigationManager.replaceFragment(ContentDetailFragment.newInstance(data, false))
                    }
                    is PlaylistItem -> {
                        navigationManager.replaceFragment(ContentDetailFragment.newInstance(data, false))
                    }
                }
            }
            "BRICK_ID_EMPTY" -> {
                navigationManager.showSecondaryFragment()
            }
        }
    }

    /**
     * Plays the item only if the data is a ContentItem and the host is a NavigationActivity;
     * otherwise the click is ignored.
     */
    override fun onItemClicked(id: String, data: Any?) {
        if (data is ContentItem) {
            (activity as? NavigationActivity)?.playContent(data, false)
        }
    }
}
