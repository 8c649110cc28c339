/*
 * Base screen that shows the detail page for one content item. onCreate reads the item and two
 * flags from the arguments Bundle that getArgs builds. onCreateView inflates a data-binding
 * layout. onViewCreated then installs the toolbar as the action bar, binds the item, attaches a
 * LegoAdapter with a loading placeholder and starts observing playback state. Subclasses supply
 * the layout manager, lifecycle owner, title, play action and like action, and they register this
 * fragment as the app bar offset listener.
 */
package app.content.detail

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Navigator
import app.BR
import app.player.controller.PlayerController2
import app.playback.ContainerAudioContext
import app.brick.cards.LoadingBrick
import app.content.model.ContentItem
import app.content.model.ContentType
import app.util.dpToPx
import com.garlemex.deezer360.R
import com.garlemex.uikit.lego.LegoAdapter
import com.google.android.material.appbar.AppBarLayout
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.garlemex.deezer360.ui.view.ContentPagePlayButton
import app.lego.adapter.LegoDataBase
import app.adapter.SingleItemGroup
import kotlin.math.abs

abstract class ContentDetailBaseFragment : Fragment(), AppBarLayout.OnOffsetChangedListener {
    @Inject
    lateinit var navigationManager: Navigator

    @Inject
    lateinit var playerController: PlayerController2

    /**
     * Assigned only in onCreate from the arguments. If the key is missing or holds null, the first
     * read in onPrepareOptionsMenu or onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var contentData: ContentItem
    lateinit var binding: ViewDataBinding
    lateinit var legoAdapter: LegoAdapter
    /**
     * Both flags stay false when their argument key is absent.
     */
    var show360Only = false
    var createdFromDeeplink = false

    /**
     * Placeholder list with a single loading brick, submitted in onViewCreated until a subclass
     * submits real data.
     */
    val loadingData = LegoDataBase.ofBrick(SingleItemGroup(LoadingBrick()))

    /**
     * These getters search the view tree on every read, so they work only while the fragment has a
     * view; requireView throws IllegalStateException before onCreateView returns or after the view
     * is destroyed.
     */
    private val toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)
    private val playFab get() = requireView().findViewById<ContentPagePlayButton>(R.id.playFab)
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val subtitleView get() = requireView().findViewById<AppCompatTextView>(R.id.subtitleView)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so navigationManager and playerController are set
        // before any later lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->

            if (bundle.containsKey("EXTRA_CONTENT_DATA")) {
                // The containsKey check guards the read; a null parcelable also leaves contentData
                // unset.
                bundle.getParcelable<ContentItem>("EXTRA_CONTENT_DATA")?.let { contentData = it }
            }

            if (bundle.containsKey("EXTRA_SHOW_360_ONLY")) {
                show360Only = bundle.getBoolean("EXTRA_SHOW_360_ONLY")
            }

            if (bundle.containsKey("IS_CREATED_FROM_FIREBASE_DEEPLINK")) {
                createdFromDeeplink = bundle.getBoolean("IS_CREATED_FROM_FIREBASE_DEEPLINK")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_content_detail_viewer, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home and like are consumed by returning true; any other id returns false so other
        // handlers can take it.
        return when (item?.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }
            R.id.action_like -> {
                onLikeSelected()
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_content_detail_viewer, container, false)

        return binding.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val likeAction = menu?.findItem(R.id.action_like)
        if (likeAction != null) {
            // The like action is shown only for Album and Playlist; every other type, including
            // Artist, hides it.
            when (contentData.type) {
                ContentType.Album, ContentType.Playlist -> likeAction.isVisible = true
                else -> likeAction.isVisible = false
            }
            // The checked state comes from contentData.isPlayable(), and the filled or outline
            // heart icon follows that state.
            likeAction.isChecked = contentData.isPlayable()
            if (likeAction.isChecked) {
                likeAction.icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_heart_filled, null)
            } else {
                likeAction.icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_heart, null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).run {
            // setSupportActionBar must come before the supportActionBar calls, which are null-safe
            // in case no bar is set.
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.title = this@ContentDetailBaseFragment.getTitle()
        }

        // data binding variable id of the content data
        binding.setVariable(BR.content, contentData)
        // The adapter is tied to the owner the subclass returns, not necessarily
        // viewLifecycleOwner.
        legoAdapter = LegoAdapter(getLifecycleOwner())

        when(contentData.type){
            // Artists get no play button; every other type shows it.
            ContentType.Artist -> playFab.visibility = View.GONE
            else -> playFab.show()
        }


        playFab.setOnClickListener {
            handlePlayClick()
        }

        recyclerView.apply {
            layoutManager = createLayoutManager()
            itemAnimator = DefaultItemAnimator()
            adapter = legoAdapter
        }

        // Non-artists keep the subtitle's space (INVISIBLE) and get a top padding of dpToPx(44) on
        // the list. Artists drop the subtitle entirely (GONE) and get no padding.
        if (isNotArtist()) {
            subtitleView.visibility =View.INVISIBLE
            playFab.show()
            recyclerView.setPadding(0, dpToPx(44), 0, 0)
        } else {
            subtitleView.visibility =View.GONE
            playFab.hide()
            recyclerView.setPadding(0, 0, 0, 0)
        }

        // The loading brick stays until a subclass submits the real data.
        legoAdapter.submitData(loadingData)

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, even
        // if the fragment lives on.
        playerController.playbackStateData.observe(viewLifecycleOwner, RecyclerRefreshObserver<Any>(this))
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout == null) return
        // Elevation and title are shown only when the bar is fully collapsed. For example, at
        // density 2.0 the elevation is 8 * 2 = 16.
        if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
            // Density is read from the system display metrics, not from this fragment's resources.
            ViewCompat.setElevation(appBarLayout, 8 * Resources.getSystem().displayMetrics.density)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(true)
        } else {
            ViewCompat.setElevation(appBarLayout, 0f)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        }
    }

    /**
     * Does nothing when detached. A deeplink-created screen shows the secondary fragment instead
     * of finishing or popping.
     */
    fun navigateBack() {
        activity?.let {
            if(createdFromDeeplink){
                navigationManager.showSecondaryFragment()
            } else{
                navigationManager.finishOrPop(it)
            }

        }
    }

    /**
     * Hooks the subclass must implement; onViewCreated, the menu callbacks and the play button
     * call them.
     */
    abstract fun createLayoutManager(): RecyclerView.LayoutManager?
    abstract fun getLifecycleOwner(): LifecycleOwner
    abstract fun getTitle(): String
    abstract fun handlePlayClick()
    abstract fun onLikeSelected()

    /**
     * True for every type except Artist.
     */
    fun isNotArtist(): Boolean = contentData.type != ContentType.Artist

    /**
     * update the play button state according the current playback state
     */
    fun updatePlayButton() {
        val containerAudioContext = ContainerAudioContext.fromContentData(contentData)
        // The play button's image level is 1 when canChangeContext accepts this container with the
        // show360Only flag, otherwise 0. This is the same test FavoriteTracksFragment uses to
        // decide between syncPlayPause and starting new tracks.
        if (playerController.canChangeContext(containerAudioContext, show360Only)) {
            playFab.setImageLevel(1)
        } else {
            playFab.setImageLevel(0)
        }
    }

    /**
     * An instance method, so callers build the fragment first and call it on that instance. The
     * keys must match those read in onCreate; the deeplink flag defaults to false.
     */
    fun getArgs(contentData: ContentItem, show360Only: Boolean, isCreatedFromFirebaseDeeplink: Boolean = false) = Bundle().apply {
        putParcelable("EXTRA_CONTENT_DATA", contentData)
        putBoolean("EXTRA_SHOW_360_ONLY", show360Only)
        putBoolean("IS_CREATED_FROM_FIREBASE_DEEPLINK", isCreatedFromFirebaseDeeplink)
    }
}
