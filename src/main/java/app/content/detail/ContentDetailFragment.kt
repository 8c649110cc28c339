/*
 * Shows the detail page of an album, playlist or artist: it picks a layout by content type, lists
 * the content through a LegoAdapter and plays tracks or whole items through the hosting
 * NavigationActivity. The view model is built in onCreate and three of its live data streams are
 * observed there, while playback state is observed per view in onViewCreated. refreshContent maps
 * the view model's current state to bricks with a mapper chosen by content type and submits them
 * to the adapter. Favourite and loved toggles run on the IO scheduler, deliver on the main thread
 * and are held in compositeDisposable, which onStop clears.
 */
package app.content.detail

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.content.ContentRepository
import app.R
import app.adjust.AnalyticsTracker
import app.adjust.AnalyticsTracker.AnalyticsEvent
import app.adjust.AnalyticsTracker.OpenScreen
import app.adjust.AnalyticsTracker.ScreenName
import app.adjust.AnalyticsTracker.EventCategory
import app.state.bricks.StateToBrickTransformer
import app.ui.brick.decoration.GridSpacingDecoration
import app.content.model.ContentItem
import app.content.model.ContentType
import app.media.item.AlbumItem
import app.media.item.ArtistItem
import app.media.item.PlaylistItem
import app.lego.mapper.AlbumLegoMapper
import app.lego.mapper.AlbumLegoMapper.AlbumCallbacks
import app.lego.mapper.ArtistLegoMapper
import app.lego.mapper.ArtistLegoMapper.ArtistCallbacks
import app.lego.mapper.PlaylistLegoMapper
import app.lego.mapper.PlaylistLegoMapper.PlaylistCallbacks
import app.util.dpToPx
import app.util.filter360only
import app.request2.Transformer
import com.garlemex.deezer360.content.detail.ContentDetailViewerViewModel
import com.garlemex.deezer360.navigation.NavigationActivity
import com.garlemex.deezer360.ui.view.ContentPagePlayButton
import com.garlemex.uikit.lego.LegoAdapter
import com.google.android.material.appbar.AppBarLayout
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.lego.adapter.LegoDataBase
import app.data.model.Track

/**
 * Fragment representing the page displaying contents of an album, playlist or artist
 */
internal class ContentDetailFragment : ContentDetailBaseFragment(),
    PlaylistCallbacks,
    AlbumCallbacks,
    ArtistCallbacks {

    /**
     * [RecyclerView.ItemDecoration] which is only used if displaying an [ContentType.Artist]
     *
     * The artist grid shows two items per row, so the grid decoration has `2` as column count
     */
    private val spacingDecoration = GridSpacingDecoration(dpToPx(16), 2)

    /**
     * Instance of [ContentRepository]
     */
    @Inject lateinit var coreAPIManager: ContentRepository

    /**
     * The [ViewModel] associated with this [Fragment]
     */
    lateinit var viewModel: ContentDetailViewerViewModel

    /**
     * Holds the favourite and loved-track subscriptions; clear() in onStop disposes them but keeps
     * the container usable, so toggles made after the next start are still tracked.
     */
    @JvmField val compositeDisposable = CompositeDisposable()

    /**
     * Artists get a two-column vertical grid whose span sizes come from GridSpanSizeLookup built
     * on this fragment; every other type gets a single vertical list.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager = when (contentData.type) {
        ContentType.Artist -> GridLayoutManager(context, 2).apply {
            orientation = LinearLayoutManager.VERTICAL
            spanSizeLookup = GridSpanSizeLookup(this@ContentDetailFragment)
        }
        else -> LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
    }

    /**
     * The toolbar title is the content's own title, set in onViewCreated.
     */
    override fun getTitle(): String = contentData.title

    /**
     * Injection runs first because coreAPIManager is read when building the view model factory a
     * few lines below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // The factory receives the repository, the displayed content and the context, and
        // ViewModelProviders returns the same view model across configuration changes of this
        // fragment.
        viewModel = ViewModelProviders.of(this, ContentDetailViewerViewModel.Factory(coreAPIManager, contentData, requireContext())).get(ContentDetailViewerViewModel::class.java)

        // These three observers are bound to the fragment lifecycle rather than the view
        // lifecycle, so they stay registered across view recreation.
        viewModel.getContentDataLiveData().observe(this, DetailSubtitleObserver<Any>(this))
        viewModel.getTracksLiveData().observe(this, ViewModelRefreshObserver<Any>(this))
        viewModel.getChildrenLiveData().observe(this, ContentRefreshObserver<Any>(this))
        // Registering the view model as a lifecycle observer lets it react to this fragment's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The offset listener added here is removed in onStop, so each start and stop pair leaves
     * exactly one registration.
     */
    override fun onStart() {
        super.onStart()
        // register our listener to our appBarLayout
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(this)

        // The open-screen event is sent on every start, so returning to this page logs it again;
        // types other than the three listed send nothing.
        when (contentData.type) {
            ContentType.Playlist -> context?.let { AnalyticsTracker.trackOpenScreen(it, OpenScreen(ScreenName.PlaylistDetail, contentId = contentData.id)) }
            ContentType.Album -> context?.let { AnalyticsTracker.trackOpenScreen(it, OpenScreen(ScreenName.AlbumDetail, contentId = contentData.id)) }
            ContentType.Artist -> context?.let { AnalyticsTracker.trackOpenScreen(it, OpenScreen(ScreenName.ArtistDetail, contentId = contentData.id)) }
            else -> Unit
        }
    }

    /**
     * Pending toggle results are dropped here, so a favourite or loved change finishing after stop
     * does not reach the consumers.
     */
    override fun onStop() {
        compositeDisposable.clear()
        // unregister our listener to our appBarLayout
        requireView().findViewById<AppBarLayout>(R.id.appbar).removeOnOffsetChangedListener(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(requireActivity().findViewById<Toolbar>(R.id.toolbar))

        // customize the action bar
        val actionBar = (requireActivity() as? AppCompatActivity)?.supportActionBar
        // Only runs when the activity is an AppCompatActivity with an action bar, enabling the up
        // arrow and showing the content title.
        actionBar?.let {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.title = getTitle()
        }

        // Binds the displayed content to the layout's content variable for data binding.
        binding.setVariable(BR.content, contentData)

        getLifecycleOwner()
        legoAdapter = LegoAdapter(this)

        // The play button is hidden for artists and shown for albums and playlists.
        when (contentData.type) {
            ContentType.Artist -> requireView().findViewById<ContentPagePlayButton>(R.id.playFab).visibility = View.GONE
            else -> requireView().findViewById<ContentPagePlayButton>(R.id.playFab).show()
        }
        requireView().findViewById<ContentPagePlayButton>(R.id.playFab).setOnClickListener(ButtonClickListener(this))

        // The RecyclerView gets a fresh layout manager on each view creation, since a layout
        // manager cannot be shared between RecyclerViews.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = createLayoutManager()
            itemAnimator = DefaultItemAnimator()
            adapter = legoAdapter
        }

        when {

            // Non-artist pages keep space for the subtitle and shift the list down by 44dp; artist
            // pages collapse the subtitle and remove that padding.
            isNotArtist() -> {
                requireView().findViewById<AppCompatTextView>(R.id.subtitleView).visibility = View.INVISIBLE
                requireView().findViewById<ContentPagePlayButton>(R.id.playFab).show()
                requireView().findViewById<RecyclerView>(R.id.recyclerView).setPadding(0, dpToPx(44), 0, 0)
            }
            else -> {
                requireView().findViewById<AppCompatTextView>(R.id.subtitleView).visibility = View.GONE
                requireView().findViewById<ContentPagePlayButton>(R.id.playFab).hide()
                requireView().findViewById<RecyclerView>(R.id.recyclerView).setPadding(0, 0, 0, 0)
            }
        }

        // A loading state is shown until the observers deliver data and refreshContent submits
        // real bricks.
        legoAdapter.submitData(loadingData)

        // Playback state is observed with the view lifecycle owner, so the observer is removed
        // when the view is destroyed.
        playerController.playbackStateData.observe(viewLifecycleOwner, RecyclerRefreshObserver<Any>(this))

        val rvRef = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // spacingDecoration is a fragment field that outlives the view, so it is added to each new
        // artist RecyclerView; other types remove it so no artist spacing appears in their list.
        if (contentData.type == ContentType.Artist) {
            rvRef.addItemDecoration(spacingDecoration)
        } else {
            rvRef.removeItemDecoration(spacingDecoration)
        }
    }

    /**
     * Routes brick actions by id; ids not listed here are ignored.
     */
    override fun onAction(id: String, data: Any?) {
        when (id) {
            "BRICK_ID_ALBUM_TRACKS", "BRICK_ID_PLAYLIST_TRACKS" -> {
                (data as? Track)
                    ?.let { trackInfo ->
                        var tracks = viewModel.getTracksLiveData().value?.takeIf { it.hasData() }?.data.orEmpty()
                        // The queue uses the loaded tracks, or an empty list when the tracks state
                        // has no data, and keeps only 360 tracks when show360Only is set, so the
                        // queue matches what the list displays.
                        if (show360Only) tracks = tracks.filter360only() // adapt the queue
                        context?.let { AnalyticsTracker.trackEvent(it, EventCategory(AnalyticsEvent.DetailpagePlay)) }
                        val act = activity
                        if (act is NavigationActivity) {
                            // Playback starts at the tapped track within that queue, and only when
                            // the host is a NavigationActivity.
                            act.playTracks(trackInfo, tracks, contentData, show360Only)
                        }
                    }
            }
            "SUBMIT_UI_MODEL_TRANSFORMER_BRICK_ID_ERROR" -> {
                // The error brick's retry asks the view model to fetch the tracks again.
                viewModel.fetchTracks()
            }
            "BRICK_ID_ALBUM_EMPTY", "BRICK_ID_PLAYLIST_EMPTY", "BRICK_ID_ARTIST_EMPTY" -> {
                // Any empty-state brick leads to the secondary fragment.
                navigationManager.showSecondaryFragment()
            }
            "BRICK_ID_ARTIST_CONTENT" -> {
                (data as? AlbumItem)?.let {
                    // An album tapped on an artist page opens a new detail fragment for that
                    // album, keeping the 360 filter and hiding the play button.
                    navigationManager.replaceFragment(
                        newInstance(
                            it,
                            show360Only,
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * Only ContentItem data starts playback; any other data is ignored.
     */
    override fun onItemClicked(id: String, data: Any?) {
        if (data is ContentItem) {
            context?.let { AnalyticsTracker.trackEvent(it, EventCategory(AnalyticsEvent.ArtistDetailDirectPlay)) }
            val act = activity
            if (act is NavigationActivity) {
                act.playContent(data, show360Only)
            }
        }
    }

    override fun onLikeSelected() {
        // The toggle runs on the IO scheduler and its result or error is delivered on the main
        // thread to the consumers.
        val disposable = viewModel.toggleFavorite(contentData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ItemFavouriteConsumer<Any>(this), ErrorMessageConsumer<Any>(this))
        disposable.addTo(compositeDisposable)
    }

    /**
     * Plays the whole displayed content, with the same 360 filter setting as the page.
     */
    override fun handlePlayClick() {
        context?.let { AnalyticsTracker.trackEvent(it, EventCategory(AnalyticsEvent.DetailpagePlayAll)) }
        val act = activity
        if (act is NavigationActivity) {
            act.playContent(contentData, show360Only)
        }
    }

    /**
     * Builds the [LegoDataBase] adequate to the [ContentType] and hands it to the adapter
     *
     * Other types are not handled and leave the adapter unchanged
     */
    fun refreshContent() {

        // Album and Playlist map the tracks state, Artist maps the children state, and in each
        // case the mapper filters 360 content when show360Only is set.
        val brickLaid: LegoDataBase?
        when (contentData.type) {
            // The tracks live data must already hold a value when this runs, because the not-null
            // assertion throws when it is still null.
            ContentType.Album -> brickLaid = StateToBrickTransformer(
                AlbumLegoMapper(
                    playerController,
                    this
                ).apply { filterEnabled = show360Only } as Transformer<List<Track>, LegoDataBase>, this, false
            ).transform(viewModel.getTracksLiveData().value!!)
            ContentType.Playlist -> brickLaid = StateToBrickTransformer(
                PlaylistLegoMapper(
                    playerController,
                    this
                ).apply { filterEnabled = show360Only } as Transformer<List<Track>, LegoDataBase>, this, false
            ).transform(viewModel.getTracksLiveData().value!!)
            // For artists the children live data, not the tracks, must already hold a value.
            ContentType.Artist -> brickLaid = StateToBrickTransformer(
                ArtistLegoMapper(
                    playerController,
                    this
                ).apply { filterEnabled = show360Only } as Transformer<List<ContentItem>, LegoDataBase>, this, false
            ).transform(viewModel.getChildrenLiveData().value!!)
            else -> brickLaid = null
        }

        // A null result means an unhandled type, and the adapter keeps whatever it showed before.
        if (brickLaid != null) {
            legoAdapter.submitData(brickLaid)
        }
    }

    /**
     * The view model toggles the loved state of the tapped track, and the success consumer also
     * receives that track.
     */
    override fun onTrackClick(id: String, track: Track) {
        val disposable = viewModel.toggleTrackLoved(track)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DetailFavouriteToggleConsumer<Any>(this, track), DetailErrorToastConsumer<Any>(this))
        disposable.addTo(compositeDisposable)
    }

    /**
     * Returns the fragment itself, so owners taken from here follow the fragment lifecycle rather
     * than the view lifecycle.
     */
    override fun getLifecycleOwner(): LifecycleOwner = this

    /**
     * The three factories differ only in the item type, so each call resolves to the matching
     * getArgs overload and the result is stored in the fragment arguments.
     */
    companion object {

        /**
         * Use this factory method to create a new instance, of this [Fragment], using an [AlbumItem].
         *
         * @param contentData The [AlbumItem] to display with this [Fragment].
         * @return A new instance of this [Fragment] using the provided parameters.
         */
        fun newInstance(contentData: AlbumItem, show360Only: Boolean, showPlayButton: Boolean = false): ContentDetailFragment {
            // With showPlayButton left out, the fragment is built with false.
            return ContentDetailFragment().apply { arguments = getArgs(contentData, show360Only, showPlayButton) }
        }

        /**
         * Use this factory method to create a new instance, of this [Fragment], using an [PlaylistItem].
         *
         * @param contentData The [PlaylistItem] to display with this [Fragment].
         * @return A new instance of this [Fragment] using the provided parameters.
         */
        fun newInstance(contentData: PlaylistItem, show360Only: Boolean, showPlayButton: Boolean = false): ContentDetailFragment {
            // Builds a playlist page the same way as the album factory, defaulting showPlayButton
            // to false.
            return ContentDetailFragment().apply { arguments = getArgs(contentData, show360Only, showPlayButton) }
        }

        /**
         * Use this factory method to create a new instance, of this [Fragment], using an [ArtistItem].
         *
         * @param contentData The [ArtistItem] to display with this [Fragment].
         * @return A new instance of this [Fragment] using the provided parameters.
         */
        fun newInstance(contentData: ArtistItem, show360Only: Boolean, showPlayButton: Boolean = false): ContentDetailFragment {
            // Builds an artist page the same way, and onViewCreated hides its play button whatever
            // the content type.
            return ContentDetailFragment().apply { arguments = getArgs(contentData, show360Only, showPlayButton) }
        }
    }
}
