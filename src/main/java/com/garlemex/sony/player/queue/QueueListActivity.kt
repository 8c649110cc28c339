/*
 * Lists the player's active queue, lets the user reorder it by dragging, and starts playback from
 * a row. onCreate uses the playerController and the TrackInfo extra from newIntent, wires the
 * RecyclerView to LegoAdapter and an ItemTouchHelper driven by ReorderCallback, and fills the
 * adapter from playerController.activeTracks. A drag started in onPlayableClick reports moves to
 * onItemMoved, which forwards them to playerController.editQueueRange. onAction either closes the
 * screen or replaces the queue starting at the tapped track. onSetup and onRelease toggle an
 * offline snackbar and matching bottom padding.
 */
package com.garlemex.sony.player.queue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.util.setAudioContextTitle
import app.util.setAudioContextTypeText
import com.garlemex.deezer360.R
import com.garlemex.uikit.lego.LegoAdapter
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.jukebox.track.ExtendedTrackData
import app.jukebox.track.TrackData
import app.jukebox.track.TrackInfo
import app.lego.getData
import app.lego.setData
import app.player.controller.PlayerController
import app.player.controller.PlayerController2
import app.base.BaseScreen
import app.ui.dialog.NetworkStatusSnackbar
import app.queue.lego.QueueLegoMapper
import app.queue.lego.QueueLegoMapper.QueueBrickListener
import app.reorder.ReorderCallback
import app.reorder.ReorderCallback.OnItemMovedListener
import dagger.android.AndroidInjection

class QueueListActivity : BaseScreen(), QueueBrickListener, OnItemMovedListener {

  /** [PlayerController] instance */
  lateinit var playerController: PlayerController2

  /**
   * Comes from the extra set by newIntent, and onCreate reads it for the toolbar, so the screen
   * expects to be started through newIntent.
   */
  lateinit var audioContext: TrackInfo

  private val queueSelection: QueueLegoMapper = QueueLegoMapper(this)
  private val legoAdapter: LegoAdapter = LegoAdapter(this)
  private lateinit var itemTouchHelper: ItemTouchHelper

  /**
   * A getter, so every access looks the view up again, and it works only after setContentView in
   * onCreate.
   */
  private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)

  /** Hands the row of the given queue track to the item touch helper.
   *
   * @param brickId brick identifier
   * @param item object related to the brickId
   */
  override fun onPlayableClick(brickId: String?, item: Any?) {
    synchronized(this) {
      when (brickId) {
        "BRICK_ID_QUEUE_TRACK" -> {
          val trackData = item as? ExtendedTrackData
          if (trackData != null) {
            // The row is found by equality in the data stored with setData. A track not found
            // gives index -1, for which findViewHolderForAdapterPosition returns null and no drag
            // starts; a row scrolled off screen also has no view holder.
            val index = legoAdapter.getData().toList().indexOf(element = trackData)
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
            if (viewHolder != null) {
              itemTouchHelper.startDrag(viewHolder)
            }
          }
        }
      }
    }
  }

  override fun onSetup() {
    // Undoes onRelease by removing the bottom padding and dismissing the snackbar.
    recyclerView.setPadding(0, 0, 0, 0)
    pageState?.dismiss()
    pageState = null
  }

  override fun onRelease() {
    recyclerView.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.status_offline_bar_height))
    // LENGTH_INDEFINITE keeps the snackbar up until onSetup dismisses it, and the padding of
    // status_offline_bar_height keeps the last rows visible above it.
    pageState = NetworkStatusSnackbar.make(findViewById(android.R.id.content), connected = false, duration = BaseTransientBottomBar.LENGTH_INDEFINITE)
    pageState?.show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.layout_base_toolbar_recycler_view)

    if (intent != null && intent.hasExtra(EXTRA_AUDIO_CONTEXT)) {
      audioContext = intent!!.getParcelableExtra<TrackInfo>(EXTRA_AUDIO_CONTEXT)!!
    }

    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    findViewById<AppCompatTextView>(R.id.toolbarContainerTitle).setAudioContextTypeText(audioContext)
    findViewById<AppCompatTextView>(R.id.toolbarContainerTitle).setAudioContextTitle(audioContext)

    val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
    recyclerView.setLayoutManager(linearLayoutManager)
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.setAdapter(legoAdapter)

    // Up and down drag directions with swipeDirs 0 allow vertical reordering only, so a row cannot
    // be swiped away.
    val callback: ReorderCallback = ReorderCallback(
      adapter = legoAdapter,
      listener = this,
      dragDirs = ItemTouchHelper.DOWN or ItemTouchHelper.UP,
      swipeDirs = 0
    )
    itemTouchHelper = ItemTouchHelper(callback)
    itemTouchHelper.attachToRecyclerView(recyclerView)

    // Both forms go into the adapter: submitData feeds the mapped bricks for display, while
    // setData keeps the raw tracks that onPlayableClick searches for a position.
    val queue: List<ExtendedTrackData> = playerController.activeTracks
    legoAdapter.submitData(queueSelection.transform(queue))
    legoAdapter.setData(queue)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onAction(brickId: String, item: Any?) {
    when (brickId) {
      "BRICK_ID_QUEUE_TRACK" -> {
        val trackData = item as? ExtendedTrackData
        if (trackData != null) {
          // current track is the same.
          if (playerController.isCurrentTrack(trackData)) {
            // return to the previous activity if it is playing.
            if (playerController.isPlaybackActive) {
              finish()
              return
            }
          }

          // the player controller will manage the play or pause.
          val context: TrackInfo = playerController.audioContext
          // ArrayList(...) copies activeTracks, so replaceQueue receives a list separate from the
          // one the controller returned.
          val queue: ArrayList<TrackData> = ArrayList(playerController.activeTracks)
          // Tapping the current track while it plays closes the screen. Any other case, such as a
          // paused current track or a different row, resubmits the whole queue with trackData as
          // the starting track.
          playerController.replaceQueue(trackData, queue, context, playerController.replaceQueueFlag)
        }
      }
    }
  }

  override fun onItemMoved(from: Int, to: Int) {
    // from and to come from ReorderCallback and are passed unchanged to the controller.
    playerController.editQueueRange(from, to)
  }

  companion object {

    private const val EXTRA_AUDIO_CONTEXT = "EXTRA_AUDIO_CONTEXT"

    /**
     * Return an intent for the activity to show the queue of an audio context.
     *
     * @param context    The context you are calling from
     * @param audioContext extra item where context of the content is stored
     */
    @JvmStatic
    fun newIntent(context: Context, audioContext: TrackInfo): Intent {
      // TrackInfo goes in as a parcelable extra, which onCreate reads back with
      // getParcelableExtra.
      val intent = Intent(context, QueueListActivity::class.java)
      intent.putExtra(EXTRA_AUDIO_CONTEXT, audioContext)
      return intent
    }
  }
}
