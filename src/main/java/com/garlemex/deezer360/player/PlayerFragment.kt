/*
 * Drives a media player screen with a compact bar and a full view that fade into each other, fed
 * by LiveData from an injected player controller and a view model. onCreate injects the
 * dependencies, builds the view model and registers lifecycle-bound observer objects, each given
 * this fragment. onCreateView inflates a data-bound layout and onViewCreated wires the animation,
 * marquees and click listeners, so view work is only valid after both have run. The companion's
 * static helpers take the fragment as an argument and either forward to instance methods or push
 * values into binding variables. Rx cover lookups are collected in one CompositeDisposable that is
 * cleared with the view.
 */
package com.garlemex.deezer360.player

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.AndroidSupportInjection
import app.jukebox.track.TrackData
import app.jukebox.track.TrackInfo
import app.player.PlaybackState
import app.content.ContentRepository
import app.content.model.PlayerData
import app.player.controller.PlayerContentModel
import app.player.controller.PlayerController2
import app.playback.BooleanObserver
import app.playback.CoverErrorLogger
import app.playback.CoverPageChangeListener
import app.playback.CoverUpdater
import app.playback.ErrorLogger
import app.playback.ErrorObserver
import app.playback.FavoriteObserver
import app.playback.FavoriteTracksObserver
import app.playback.RepeatModeObserver
import app.playback.PlaybackStateObserver
import unnamed.PlayerClickListener
import app.playback.PositionObserver
import app.playback.QueueDataObserver
import app.playback.QueueObserver
import app.playback.SeekListener
import com.garlemex.deezer360.R
import com.garlemex.deezer360.settings.AudioSettingsActivity
import com.garlemex.sony.player.queue.QueueListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

internal class PlayerFragment : Fragment() {

    /**
     * Assigned in onCreateView; updateQueueList and updateTrackData write to it, so calling them
     * before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ViewDataBinding

    /**
     * Created in onCreate through a factory that receives the injected controller and repository,
     * so both injected fields must already be set.
     */
    lateinit var viewModel: PlayerViewModel

    /**
     * Filled by AndroidSupportInjection.inject at the start of onCreate.
     */
    @Inject lateinit var coreAPIManager: ContentRepository

    @Inject lateinit var playerController: PlayerController2

    /**
     * Set from PlayerData.playableTrack in updateTrackData; scrollCoverToCurrentTrack matches its
     * id against the controller's queue.
     */
    var currentTrack : TrackData? = null

    /**
     * Pushed into binding variable 23 both at inflation and on every update, so a recreated view
     * shows the last known data; toggleFavorite reads isFavourite from it.
     */
    var trackData : PlayerData? = null

    /**
     * Only updateQueueList sets this; until then openQueueList does nothing.
     */
    private var queueList : TrackInfo? = null

    /**
     * Built with a reference to this fragment when the fragment is constructed; it is attached to
     * the seek bar in onViewCreated.
     */
    private val seekBarListener = SeekListener(this)

    /**
     * Its dragging flag stops scrollCoverToCurrentTrack from moving the pager mid-drag;
     * onSheetStateChanged attaches and detaches it.
     */
    private val coverPageListener = CoverPageChangeListener(this)

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the view model factory below reads the injected fields.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders
            .of(this, PlayerViewModel.Factory(playerController, coreAPIManager))
            .get(PlayerViewModel::class.java)
        // Each observe call uses the fragment as lifecycle owner, so callbacks stop once the
        // fragment is destroyed; every observer gets this fragment to call back into.
        playerController.audioContextData.observe(this, QueueObserver<Any>(this))
        playerController.playingData.observe(this, BooleanObserver<Any>(this))
        playerController.repeatModeData.observe(this, RepeatModeObserver<Any>(this))
        playerController.playbackStateData.observe(this, PlaybackStateObserver<Any>(this))
        playerController.positionData.observe(this, PositionObserver<Any>(this))
        playerController.playerContent.observe(this, QueueDataObserver<Any>(this))
        playerController.playerStateData.observe(this, ErrorObserver<Any>(this))
        viewModel.getTrackList().observe(this, FavoriteTracksObserver<Any>(this))
        // Lets the view model receive the fragment's lifecycle events directly.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val inflatedBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_player, container, false)
        binding = inflatedBinding
        binding.setVariable(23, trackData)
        return binding.root
    }

    override fun onDestroyView() {
        // clear() disposes pending cover lookups but keeps the container usable, so a later view
        // can add new subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Built in onViewCreated; updatePlaybackState starts it, so playback updates must not arrive
     * before the view is created.
     */
    lateinit var loadingAnim: RotateAnimation

    /**
     * Each getter runs findViewById on every access, so no reference outlives a destroyed view,
     * but any access while no view exists throws IllegalStateException.
     */
    private val trackNameView get() = requireView().findViewById<TextView>(R.id.trackNameView)
    private val artistNameView get() = requireView().findViewById<TextView>(R.id.artistNameView)
    private val fullPlayerTrackNameView get() = requireView().findViewById<TextView>(R.id.fullPlayerTrackNameView)
    private val fullPlayerArtistNameView get() = requireView().findViewById<TextView>(R.id.fullPlayerArtistNameView)
    private val playButton get() = requireView().findViewById<ImageView>(R.id.playButton)
    private val nextButton get() = requireView().findViewById<ImageView>(R.id.nextButton)
    private val miniContainer get() = requireView().findViewById<View>(R.id.miniContainer)
    private val fullContainer get() = requireView().findViewById<View>(R.id.fullContainer)
    private val likeButton get() = requireView().findViewById<ImageView>(R.id.likeButton)
    private val controlsLoopButton get() = requireView().findViewById<ImageView>(R.id.controlsLoopButton)
    private val controlsPreviousButton get() = requireView().findViewById<ImageView>(R.id.controlsPreviousButton)
    private val controlsPlayButton get() = requireView().findViewById<ImageView>(R.id.controlsPlayButton)
    private val controlsNextButton get() = requireView().findViewById<ImageView>(R.id.controlsNextButton)
    private val controlsShuffleButton get() = requireView().findViewById<ImageView>(R.id.controlsShuffleButton)
    private val trackSeekBar get() = requireView().findViewById<SeekBar>(R.id.trackSeekBar)
    private val startTimeView get() = requireView().findViewById<TextView>(R.id.startTimeView)
    private val endTimeView get() = requireView().findViewById<TextView>(R.id.endTimeView)
    private val queueListView get() = requireView().findViewById<View>(R.id.queueListView)
    private val audioSettingsView get() = requireView().findViewById<View>(R.id.audioSettingsView)
    private val closeButton get() = requireView().findViewById<View>(R.id.closeButton)
    private val favoriteButton get() = requireView().findViewById<View>(R.id.favoriteButton)
    private val coverViewPager get() = requireView().findViewById<ViewPager>(R.id.coverViewPager)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Configure loading animation
        loadingAnim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        // With an infinite repeat count the spin only stops when loadingAnim.cancel() is called in
        // updatePlaybackState.
        loadingAnim.duration = this.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        loadingAnim.repeatCount = RotateAnimation.INFINITE

        // Configure marquee
        trackNameView.isSelected = true
        // A TextView scrolls marquee text only while selected, hence setting isSelected on all
        // four labels.
        artistNameView.isSelected = true
        fullPlayerTrackNameView.isSelected = true
        fullPlayerArtistNameView.isSelected = true

        // Set listeners
        playButton.setOnClickListener(PlayerClickListener(4, this))
        // Each view gets its own PlayerClickListener holding a distinct integer code and this
        // fragment.
        nextButton.setOnClickListener(PlayerClickListener(5, this))
        miniContainer.setOnClickListener(PlayerClickListener(6, this))
        likeButton.setOnClickListener(PlayerClickListener(7, this))
        controlsLoopButton.setOnClickListener(PlayerClickListener(8, this))
        controlsPreviousButton.setOnClickListener(PlayerClickListener(9, this))
        controlsPlayButton.setOnClickListener(PlayerClickListener(10, this))
        controlsNextButton.setOnClickListener(PlayerClickListener(11, this))
        controlsShuffleButton.setOnClickListener(PlayerClickListener(12, this))
        trackSeekBar.setOnSeekBarChangeListener(seekBarListener)
        queueListView.setOnClickListener(PlayerClickListener(0, this))
        audioSettingsView.setOnClickListener(PlayerClickListener(1, this))
        closeButton.setOnClickListener(PlayerClickListener(2, this))
        favoriteButton.setOnClickListener(PlayerClickListener(3, this))
    }

    /**
     * Format a time in milliseconds into a more human readable representation.
     *
     * @param millis the time in milliseconds
     * @return the time as "4:35"
     */
    fun formatTime(millis: Int): String {
        // Example: 275000 ms gives 275 s, so seconds = 35 and minutes = 4, producing "4:35";
        // minutes are not wrapped into hours, so 3600000 ms gives "60:00".
        val seconds = (millis / 1000) % 60
        val minutes = (millis / 1000) / 60
        // %02d pads single-digit seconds, turning 5 into "05".
        return minutes.toString() + ":" + String.format("%02d", seconds)
    }

    internal fun scrollCoverToCurrentTrack() {
        val viewPager = coverViewPager
        // Without an adapter there are no pages to move to.
        if (viewPager.adapter == null) {
            return
        }
        val track = currentTrack
        // Each queue entry maps to its index when its id equals the current track's, otherwise
        // null; lastOrNull then picks the last match, so ids [a, b, a] with current a give 2, and
        // no match gives -1.
        val position = playerController.queueTracks
            .mapIndexed { i, it -> if (it.id == track?.id) i else null }
            .lastOrNull { it != null } ?: -1
        val pageIndex = coverViewPager.currentItem
        // Moves the pager only when it is on another page, a match exists and the user is not
        // dragging, so it never fights a drag in progress.
        if (pageIndex != position && position != -1 && !coverPageListener.dragging) {
            coverViewPager.setCurrentItem(position, true)
        }
    }

    fun onPlayerContentChanged(playerContent: PlayerContentModel) {
        // Runs only when the content has a track; its favourite status is looked up by label and
        // delivered on the main thread to CoverUpdater with both track and content, and the
        // subscription is kept so onDestroyView can cancel it.
        playerContent.track?.let {
            disposables.add(coreAPIManager.playlistRepository.isTrackFavourite(it.label)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CoverUpdater<Any>(this, it, playerContent), CoverErrorLogger.INSTANCE))
        }
    }


    fun onSheetStateChanged(playbackState: Int) {
        // For 3 or 4 the listener is removed before being added, so repeated calls never register
        // it twice; 5 removes every page listener from the pager.
        if (playbackState == 3 || playbackState == 4) {
            coverViewPager.removeOnPageChangeListener(coverPageListener)
            coverViewPager.addOnPageChangeListener(coverPageListener)
        } else if (playbackState == 5) {
            coverViewPager.clearOnPageChangeListeners()
        }
    }

    fun onSheetSlide(alpha: Float) {
        // Crossfade: alpha 0.25 makes the mini bar 0.75 opaque and the full view 0.25.
        miniContainer.alpha = 1f - alpha
        fullContainer.alpha = alpha
        // Only an exact 0 alpha hides a container, so the mini bar is GONE only at alpha 1 and the
        // full view only at alpha 0.
        if (miniContainer.alpha == 0f) {
            miniContainer.visibility = View.GONE
        } else {
            miniContainer.visibility = View.VISIBLE
        }
        if (fullContainer.alpha == 0f) {
            fullContainer.visibility = View.GONE
        } else {
            fullContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Update the player according to the player playback info.
     *
     * @param playbackState the new player playback state
     */
    fun updateLoopMode(playbackState: PlaybackState) {
        // resolveMode results 2 and 1 map to the same image levels; any other value shows level 0.
        when(playbackState.resolveMode()) {
            2    -> controlsLoopButton.setImageLevel(2)
            1    -> controlsLoopButton.setImageLevel(1)
            else -> controlsLoopButton.setImageLevel(0)
        }
    }

    /**
     * Update the player according to the player playback state.
     *
     * @param playbackState the new player playback state
     */
    fun updatePlaybackState(playbackState: PlaybackStateCompat) {
        // The actions field is a bitmask, so a nonzero AND with the skip flag means the session
        // currently allows skipping back.
        val hasPrevious = (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0L
        // isEnabled is only written when it differs from the wanted value.
        if (controlsPreviousButton.isEnabled != hasPrevious) {
            controlsPreviousButton.isEnabled = hasPrevious
        }
        val hasNext = (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L
        if (controlsNextButton.isEnabled != hasNext) {
            controlsNextButton.isEnabled = hasNext
        }
        // The mini bar's next button follows the same flag as the full view's next control.
        if (nextButton.isEnabled != hasNext) {
            nextButton.isEnabled = hasNext
        }
        when(playbackState.state) {
            // Buffering and skipping both show level 2 and spin both play buttons with the one
            // shared animation instance.
            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM -> {
                playButton.setImageLevel(2)
                playButton.startAnimation(loadingAnim)
                controlsPlayButton.setImageLevel(2)
                controlsPlayButton.startAnimation(loadingAnim)
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                playButton.setImageLevel(1)
                controlsPlayButton.setImageLevel(1)
                loadingAnim.cancel()
            }
            else -> {
                playButton.setImageLevel(0)
                controlsPlayButton.setImageLevel(0)
                loadingAnim.cancel()
            }
        }
    }

    fun updateShuffle(shuffle: Boolean) {
        controlsShuffleButton.setImageLevel(if (shuffle) 1 else 0)
    }

    fun updatePosition(position: Long) {
        // SeekBar clamps progress to 0..max, and the start time is formatted from that clamped
        // progress, not the raw position.
        trackSeekBar.progress = position.toInt()
        startTimeView.text = this.formatTime(trackSeekBar.progress)
    }

    /**
     * Static entry points that take the fragment explicitly instead of using this.
     */
    companion object {

        @JvmStatic
        fun updatePlayerContent(fragment: PlayerFragment, content: PlayerContentModel) {
            fragment.onPlayerContentChanged(content)
        }

        @JvmStatic
        fun updatePlaybackState(fragment: PlayerFragment, playbackState: PlaybackStateCompat) {
            fragment.updatePlaybackState(playbackState)
        }

        @JvmStatic
        fun updateLoopMode(fragment: PlayerFragment, playbackState: PlaybackState) {
            fragment.updateLoopMode(playbackState)
        }

        @JvmStatic
        fun updatePosition(fragment: PlayerFragment, position: Long) {
            fragment.updatePosition(position)
        }

        @JvmStatic
        fun updateShuffle(fragment: PlayerFragment, shuffle: Boolean) {
            fragment.updateShuffle(shuffle)
        }

        @JvmStatic
        fun updateQueueList(fragment: PlayerFragment, trackInfo: TrackInfo) {
            // Also pushes the value into binding variable 34, so the layout must already be
            // inflated.
            fragment.queueList = trackInfo
            fragment.binding.setVariable(34, fragment.queueList)
        }

        @JvmStatic
        fun updateTrackData(fragment: PlayerFragment, data: PlayerData?) {
            fragment.trackData = data
            fragment.binding.setVariable(23, fragment.trackData)
            // data must not be null here, since !! throws NullPointerException otherwise.
            fragment.currentTrack = data!!.playableTrack
            // The duration becomes the seek bar maximum, 0 when there is no track or no duration;
            // e.g. 215000 makes the end label "3:35".
            fragment.trackSeekBar.max = fragment.currentTrack?.duration?.toInt() ?: 0
            fragment.endTimeView.text = fragment.formatTime(fragment.trackSeekBar.max)
        }

        @JvmStatic
        fun updateCoverPage(fragment: PlayerFragment) {
            fragment.scrollCoverToCurrentTrack()
        }

        @JvmStatic
        fun stopPlayback(fragment: PlayerFragment) {
            fragment.viewModel.stopPlayback()
        }

        @JvmStatic
        fun skipToNext(fragment: PlayerFragment) {
            fragment.viewModel.skipToNext()
        }

        @JvmStatic
        fun openQueueList(fragment: PlayerFragment) {
            // Nothing opens until updateQueueList has supplied a queue.
            if (fragment.queueList != null) {
                fragment.startActivity(QueueListActivity.newIntent(fragment.requireContext(), fragment.queueList!!))
            }
        }

        @JvmStatic
        fun openAudioSettings(fragment: PlayerFragment) {
            // context is null while the fragment is detached, and then nothing is started.
            fragment.context?.let {
                fragment.startActivity(AudioSettingsActivity.createIntent(it))
            }
        }

        @JvmStatic
        fun toggleFavorite(fragment: PlayerFragment) {
            // Needs both trackData and a playable track; requests the opposite of the current
            // isFavourite, runs the call on the io scheduler and hands the result on the main
            // thread to FavoriteObserver with the track and fragment.
            fragment.trackData?.let {
                if (it.playableTrack != null) {
                    fragment.viewModel.setTrackFavorite(it.playableTrack!!, !it.isFavourite).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(FavoriteObserver<Any>(it.playableTrack!!, fragment), ErrorLogger.INSTANCE)
                }
            }
        }
    }
}
