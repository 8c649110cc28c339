/*
 * Shows the user's favourite tracks as a detail page on top of ContentDetailBaseFragment. onCreate
 * builds a view model from the injected repository and the FavoritePlaylistItem argument, then
 * observes its content and track state. populateAdapter maps the current track state through
 * FavouritePlaylistLegoMapper and StateToBrickTransformer into the adapter. Brick actions return
 * through onAction, and track clicks toggle the loved status on an Rx chain whose subscriptions
 * are cleared in onStop. Playing either resumes the current context or hands a track list to
 * NavigationActivity.
 */
package app.content.detail

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentRepository
import app.adjust.AnalyticsTracker
import app.adjust.AnalyticsTracker.EventCategory
import app.adjust.AnalyticsTracker.OpenScreen
import app.adjust.AnalyticsTracker.ScreenName
import app.lego.mapper.FavouritePlaylistLegoMapper
import app.playback.ContainerAudioContext
import app.content.model.ContentType
import app.media.item.FavoritePlaylistItem
import app.state.bricks.StateToBrickTransformer
import app.request2.Transformer
import app.util.filter360only
import com.garlemex.deezer360.R
import com.google.android.material.appbar.AppBarLayout
import com.garlemex.deezer360.content.detail.FavoriteContentDetailViewerViewModel
import com.garlemex.deezer360.navigation.NavigationActivity
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.lego.adapter.LegoDataBase
import app.data.model.Searchable
import app.data.model.Track

class FavoriteTracksFragment : ContentDetailBaseFragment(), FavouritePlaylistLegoMapper.FavouritePlaylistCallbacks {

    companion object {

        /**
         * Only accepts a FavoritePlaylistItem, which onCreate later casts back. show360Only is
         * fixed to false and the deeplink flag keeps its default of false.
         */
        fun newInstance(contentData: FavoritePlaylistItem): FavoriteTracksFragment {
            return FavoriteTracksFragment().apply {
                arguments = getArgs(contentData, show360Only = false)
            }
        }
    }


    @Inject
    lateinit var coreAPIManager: ContentRepository


    lateinit var viewModel: FavoriteContentDetailViewerViewModel


    /**
     * Cleared rather than disposed in onStop, so the same container can take new subscriptions
     * after a restart.
     */
    val disposables = CompositeDisposable()

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    override fun getTitle(): String = contentData.title

    /**
     * A FavoritePlaylist item routes through playContent(null), which logs PlayAll itself. Any
     * other type logs PlayAll here and hands the whole item to NavigationActivity; nothing plays
     * if the activity is not a NavigationActivity.
     */
    override fun handlePlayClick() {
        when(contentData.type){
            ContentType.FavoritePlaylist -> {
                playContent(null)
            }
            else ->{
                context?.let {
                    AnalyticsTracker.trackEvent(
                        it,
                    EventCategory(
                        AnalyticsTracker.AnalyticsEvent.DetailpagePlayAll
                    )
                    )
                }

                (activity as? NavigationActivity)?.playContent(
                    contentData,
                    show360Only
                )
            }
        }

    }

    /**
     * Requires the tracks LiveData to hold a value: the !! throws NullPointerException when it is
     * still empty. The mapper's filter follows show360Only.
     */
    fun populateAdapter() {
        val legoMapper = FavouritePlaylistLegoMapper(playerController, this)
        legoMapper.filterEnabled = show360Only

        val transformer = StateToBrickTransformer(legoMapper as Transformer<List<Track>, LegoDataBase>, this, false)
        val tracksData: LegoDataBase = transformer.transform(viewModel.getTracksLiveData().value!!)
        legoAdapter.submitData(tracksData)
    }
    /**
     * contentData is assigned only inside super.onCreate, so the view model must be created after
     * that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the arguments hold a ContentItem that is not a
        // FavoritePlaylistItem. Both observers use the fragment as owner, so they outlive view
        // recreation.
        viewModel = ViewModelProviders.of(this, FavoriteContentDetailViewerViewModel.Factory(coreAPIManager, contentData as FavoritePlaylistItem, requireContext())).get(FavoriteContentDetailViewerViewModel::class.java)
        viewModel.getContentDataLiveData().observe(this, SubtitleUpdateObserver<Any>(this))
        viewModel.getTracksLiveData().observe(this, RefreshObserver<Any>(this))

       // The view model receives this fragment's lifecycle events from here on.
       lifecycle.addObserver(viewModel)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The view exists by onStart. This registration is paired with the removal in onStop and
        // drives onOffsetChanged in the base class.
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(this)

        context?.let {
            AnalyticsTracker.trackOpenScreen(
                    it,
                    OpenScreen(
                            ScreenName.MyCollectionFavouriteTracks
                    )
            )
        }
    }

    override fun onStop() {
        // Drops any pending loved-toggle results before the listener is removed and super.onStop
        // runs.
        disposables.clear()

        requireView().findViewById<AppBarLayout>(R.id.appbar).removeOnOffsetChangedListener(this)

        super.onStop()
    }

    /**
     * Empty-state brick opens the secondary fragment, a track brick plays its Searchable payload,
     * the filter brick is ignored and the error brick refetches tracks. Unknown ids do nothing.
     */
    override fun onAction(id: String, data: Any?) {
        when (id) {
            "BRICK_ID_FAVOURITE_PLAYLIST_EMPTY" -> {
                navigationManager.showSecondaryFragment()
            }

            "BRICK_ID_FAVOURITE_PLAYLIST_TRACKS" -> {
                (data as? Searchable)?.let {
                    playContent(it)
                }
            }

            "BRICK_ID_FAVOURITE_PLAYLIST_FILTER_SONY" -> {
                // nothing
            }

            "SUBMIT_UI_MODEL_TRANSFORMER_BRICK_ID_ERROR" -> {
                viewModel.fetchFavoritePlaylistTracks()
            }
        }
    }

    /**
     * Work runs on the io scheduler and results arrive on the main thread. Success goes to
     * FavouriteToggleConsumer with the clicked track; failure goes to ErrorToastConsumer. The id
     * argument is not used.
     */
    override fun onTrackClick(id: String, track: Track) {
        val disposable = viewModel
            .toggleTrackLoved(track)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FavouriteToggleConsumer<Any>(this, track),
                ErrorToastConsumer<Any>(this)
            )

        disposable.addTo(disposables)
    }

    fun playContent(searchable: Searchable?) {
        // A null state or a state without data yields an empty list, so playTracks can receive no
        // tracks.
        val currentState = viewModel.getTracksLiveData().value
        val currentTracks = when {
            currentState != null && currentState.hasData() -> currentState.data
            else -> emptyList()
        }

        val tracks = when {
            show360Only -> {
                currentTracks.filter360only()
            }
            else -> currentTracks
        }

        // Analytics: a null searchable counts as Play All, a tapped track as Play.
        context?.let {
            if(searchable== null){
                AnalyticsTracker.trackEvent(
                    it,
                    EventCategory(
                        AnalyticsTracker.AnalyticsEvent.DetailpagePlayAll
                    )
                )
            } else {
                AnalyticsTracker.trackEvent(
                    it,
                    EventCategory(
                        AnalyticsTracker.AnalyticsEvent.DetailpagePlay
                    )
                )
            }
        }

        val containerAudioContext = ContainerAudioContext.fromContentData(contentData)

        when {
            // Only Play All can resume: if canChangeContext accepts this container, syncPlayPause
            // is called and no new list is sent. A tapped track always goes to playTracks, even in
            // the same context.
            searchable == null && playerController.canChangeContext(containerAudioContext, show360Only) -> {
                playerController.syncPlayPause()
            }

            else -> {
                (activity as? NavigationActivity)?.playTracks(
                    searchable,
                    tracks,
                    contentData,
                    show360Only
                )
            }
        }
    }

    /**
     * The adapter follows the fragment's own lifecycle rather than viewLifecycleOwner.
     */
    override fun getLifecycleOwner(): LifecycleOwner = this

    /**
     * Left empty; for FavoritePlaylist content the base class already hides the like action, since
     * it only shows it for Album and Playlist.
     */
    override fun onLikeSelected() {
    }
}
