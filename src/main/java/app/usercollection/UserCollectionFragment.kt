/*
 * Hosts the user's collection screen: injected dependencies build a view model whose live data is
 * observed for as long as the fragment lives, while a vertical RecyclerView shows bricks through a
 * LegoAdapter kept as a field. The fragment passes itself to UserCollectionTransformer as both
 * action listener and callback, so brick taps come back into onAction and navigateToItem, which
 * pick the next screen through the injected Navigator. Injection must finish in onCreate before
 * the view model factory reads the repository and preferences store.
 */
package app.usercollection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adjust.AnalyticsTracker
import app.auth2.PreferencesStore
import app.brick.cards.BrickActionListener
import app.content.ContentRepository
import app.content.detail.ContentDetailFragment
import app.content.detail.FavoriteTracksFragment
import app.content.model.ContentItem
import app.content.model.emptyItems
import app.content.model.emptyPlaylists
import app.content.viewer.AbstractContentViewerFragment
import app.content.viewer.FilterableContentViewerFragment
import app.media.item.AlbumItem
import app.media.item.ArtistItem
import app.media.item.FavoritePlaylistItem
import app.media.item.PlaylistItem
import app.navigation.Navigator
import app.state.bricks.StateToBrickTransformer
import com.garlemex.deezer360.R
import com.garlemex.deezer360.collections.UserCollectionViewModel
import com.garlemex.deezer360.profile.ProfileActivity
import com.garlemex.uikit.lego.LegoAdapter
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class UserCollectionFragment : Fragment(), BrickActionListener, UserCollectionTransformer.UserCollectionCallback {
    @Inject
    lateinit var navigationManager: Navigator

    @Inject
    lateinit var coreAPIManager: ContentRepository

    @Inject
    lateinit var authSession: PreferencesStore

    private lateinit var viewModel: UserCollectionViewModel

    private val transformer = UserCollectionTransformer(this, this)
    private val adapter = LegoAdapter(this)
    private val brickListAdapter = StateToBrickTransformer<UserCollectionData>(transformer, this, false, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the factory below, because the factory reads
        // coreAPIManager and authSession, which are lateinit and would throw if read before
        // injection.
        AndroidSupportInjection.inject(this)
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // Create viewmodel
        viewModel = ViewModelProviders.of(this, UserCollectionViewModel.UserCollectionFactory(coreAPIManager, authSession, context))
            .get(UserCollectionViewModel::class.java)
        // Add submit on data changed
        viewModel.getLiveData().observe(this, CollectionDataConsumer<Any>(this))
        // Registering the view model as a lifecycle observer lets it react to this fragment's
        // lifecycle events; observe above ties the live data subscription to the same lifecycle
        // owner.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_user_collection, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_collection, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns true for the profile item even when context is null and no activity starts, so the
     * item counts as handled; any other item returns false without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when(item.itemId) {
            R.id.action_profile -> {
                context?.let {
                    val intent = ProfileActivity.createIntent(it)
                    startActivity(intent)
                }
                true
            }
            else -> false
        }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the screen-open event is tracked
        // again each time, not once per fragment instance; nothing is tracked without a context.
        context?.let {
            AnalyticsTracker.trackOpenScreen(
                context = it,
                openScreen = AnalyticsTracker.OpenScreen(AnalyticsTracker.ScreenName.MyCollection)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setHomeButtonEnabled(false)
        }

        with(LinearLayoutManager(context)) {
            orientation = LinearLayoutManager.VERTICAL
            // The recyclerView lookup needs the view inflated in onCreateView.
            view.findViewById<RecyclerView>(R.id.recyclerView).also { recyclerView ->
                recyclerView.layoutManager = this
                recyclerView.itemAnimator = DefaultItemAnimator()
                // The adapter is a field created with the fragment, so a recreated view reattaches
                // the same LegoAdapter instance.
                recyclerView.adapter = adapter
            }
        }
    }

    // Navigation
    override fun navigateToItem(id: String, data: ContentItem) {
        // Branches are tested in order, so an item matching more than one type takes the first;
        // items of any other type are ignored.
        when (data) {
            is FavoritePlaylistItem -> {
                navigationManager.replaceFragment(FavoriteTracksFragment.newInstance(data))
            }
            is PlaylistItem -> {
                navigationManager.replaceFragment(ContentDetailFragment.newInstance(data, false))
            }
            is AlbumItem -> {
                navigationManager.replaceFragment(ContentDetailFragment.newInstance(data, false))
            }
            is ArtistItem -> {
                navigationManager.replaceFragment(ContentDetailFragment.newInstance(data, false))
            }
            else -> {
                //nop
            }
        }
    }

    override fun onAction(id: String, data: Any?) {
        // The first four ids are the ones UserCollectionTransformer gives its empty-state and
        // collection row bricks; ids not listed here are ignored.
        when(id) {
            "BRICK_ID_FAV_EMPTY" -> {
                // Navigate to browse
                navigationManager.showSecondaryFragment()
            }
            "BRICK_ID_FAV_ALBUMS" -> {
                // A null result from getItems becomes an empty list, so the viewer still opens.
                navigationManager.replaceFragment(
                    FilterableContentViewerFragment.newInstance(viewModel.getItems() ?: emptyList(),
                        emptyItems,
                        AbstractContentViewerFragment.UIMode.ALBUMS))
            }
            "BRICK_ID_FAV_TRACKS" -> {
                // When getInfo returns null, the tap does nothing.
                viewModel.getInfo()?.also {
                    // Replace fragment
                    navigationManager.replaceFragment(FavoriteTracksFragment.newInstance(it))
                }
            }
            "BRICK_ID_FAV_PLAYLISTS" -> {
                navigationManager.replaceFragment(
                    FilterableContentViewerFragment.newInstance(viewModel.getTracks() ?: emptyList(),
                        emptyPlaylists,
                        AbstractContentViewerFragment.UIMode.PLAYLISTS))
            }
            "SUBMIT_UI_MODEL_TRANSFORMER_BRICK_ID_ERROR" -> viewModel.refresh()
        }
    }

    companion object {
        /**
         * Both getters expose the private adapter fields to callers outside the class, given the
         * fragment instance.
         */
        @JvmStatic
        fun getAdapter(fragment: UserCollectionFragment): LegoAdapter = fragment.adapter

        @JvmStatic
        fun getBrickListAdapter(fragment: UserCollectionFragment): StateToBrickTransformer<UserCollectionData> = fragment.brickListAdapter
    }
}
