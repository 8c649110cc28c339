/*
 * Shows a list of content items in a RecyclerView under a toolbar with an up button, leaving the
 * brick mapper, layout manager, adapter lifecycle owner and title to subclasses. Arguments written
 * by createArguments are read back in onCreate into contentDataList and uiMode, which
 * onViewCreated and updateLegoData later read. Both fields are lateinit, so a fragment built
 * without those arguments throws when they are first read. legoAdapter only exists after
 * onViewCreated, so updateLegoData must not run before the view is created.
 */
package app.content.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.content.ViewIds
import app.content.model.ContentItem
import dagger.android.support.AndroidSupportInjection
import app.lego.adapter.LegoDataBase
import app.navigation.Navigator
import app.request2.Transformer
import com.garlemex.deezer360.R
import com.garlemex.uikit.lego.LegoAdapter
import javax.inject.Inject

abstract class AbstractContentViewerFragment : Fragment() {

    /**
     * Subclasses switch on this mode for the title and the bricks; it travels through the
     * arguments as a Serializable.
     */
    enum class UIMode {
        ALBUMS, PLAYLISTS
    }

    @Inject
    lateinit var navigationManager: Navigator

    /**
     * Assigned in onViewCreated; calling updateLegoData before then reads an uninitialized
     * lateinit property and throws.
     */
    lateinit var legoAdapter: LegoAdapter

    lateinit var uiMode: UIMode
    /**
     * Set from arguments in onCreate; if the key is absent it stays uninitialized.
     */
    lateinit var contentDataList: List<ContentItem>

    abstract fun createBrickMapper(uiMode: UIMode): Transformer<List<ContentItem>, LegoDataBase>

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun getLifecycleOwner(): LifecycleOwner

    abstract fun getTitle(uiMode: UIMode): String

    /**
     * These keys must match the ones read in onCreate; the list is copied into an ArrayList
     * because putParcelableArrayList takes that type.
     */
    fun createArguments(contentDataList: List<ContentItem>, uIMode: UIMode): Bundle {
        return Bundle().apply {
            putParcelableArrayList("EXTRA_CONTENT_DATA_LIST", ArrayList(contentDataList))
            putSerializable("EXTRA_UI_MODE", uIMode)
        }
    }

    /**
     * Builds a fresh mapper on every call, so mapper inputs held by the subclass, such as a
     * selected filter, are read anew, and the whole brick list is resubmitted.
     */
    fun updateLegoData() {
        val mapper = createBrickMapper(uiMode)
        legoAdapter.submitData(mapper.transform(contentDataList))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so navigationManager and subclass fields are set before anything
        // below reads them.
        AndroidSupportInjection.inject(this)
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        arguments?.let { bundled ->
            if (bundled.containsKey("EXTRA_CONTENT_DATA_LIST")) {
                // A null list from the bundle becomes an empty list, which the mappers render as a
                // single empty-state brick.
                contentDataList = bundled.getParcelableArrayList<ContentItem>("EXTRA_CONTENT_DATA_LIST")
                        ?: listOf()
            }
            if (bundled.containsKey("EXTRA_UI_MODE")) {
                uiMode = bundled.getSerializable("EXTRA_UI_MODE") as UIMode
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home/up item is handled; returning false leaves any other item to other
        // handlers.
        return when (item?.itemId) {
            android.R.id.home -> {
                // When the fragment is detached, activity is null and nothing happens, but the
                // item still counts as handled.
                activity?.let { navigationManager.finishOrPop(it) }
                true
            }
            else -> false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_content_viewer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be an AppCompatActivity, or this cast throws a ClassCastException.
        val owner = activity as AppCompatActivity
        owner.apply {
            // The toolbar is looked up in the activity's views, not in this fragment's inflated
            // view.
            setSupportActionBar(findViewById(ViewIds.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.title = getTitle(uiMode)
        }

        // A new adapter is made each time the view is created, so data must be submitted again
        // after a view is recreated.
        legoAdapter = LegoAdapter(getLifecycleOwner())

        view.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            layoutManager = createLayoutManager()
            itemAnimator = DefaultItemAnimator()
            adapter = legoAdapter
        }
    }

}
