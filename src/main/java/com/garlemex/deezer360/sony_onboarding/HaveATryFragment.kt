/*
 * An onboarding screen that lets the user play a bundled stereo sample and a bundled 360 sample,
 * shows the demo album's cover and credits, and then moves on. HaveATryViewModel owns the player
 * and the content loading. The observers registered in onViewCreated and the shared click listener
 * call back into the fragment through the companion's static methods. Those callbacks store
 * tracks, show the album, move the seek bar, switch the loading state and redraw the two play
 * buttons. onViewCreated must run before onStart, because onStart uses the view model it creates.
 */
package com.garlemex.deezer360.sony_onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.content.ContentRepository
import app.adjust.AnalyticsTracker
import app.brick.DialogType
import app.media.item.AlbumItem
import app.data.model.Track
import app.deeplink.DeeplinkStorage
import app.dialog.CustomViewDialog
import app.dialog.ThirdButtonClickListener
import app.sony.onboarding.HaveATryContentObserver
import app.sony.onboarding.HaveATryErrorObserver
import app.sony.onboarding.HaveATryIntObserver
import app.sony.onboarding.HaveATryPositionObserver
import app.sony.onboarding.HaveATryTracksObserver
import app.util.loadContentDataImage
import com.garlemex.deezer360.R
import com.facebook.device.yearclass.YearClass
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import unnamed.HaveATryClickListener
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HaveATryFragment : Fragment() {

  /**
   * Used only to clear the stored deeplink each time the screen starts.
   */
  @Inject lateinit var HPCDeeplinkDispatcher: DeeplinkStorage
  /**
   * Handed to the view model factory; the fragment never calls it directly.
   */
  @Inject lateinit var coreAPIManager: ContentRepository

  /**
   * Assigned in onViewCreated, which the fragment lifecycle runs before onStart and before any
   * observer or click callback can reach it.
   */
  private lateinit var viewModel: HaveATryViewModel
  private lateinit var loadingAnim: RotateAnimation

  /**
   * Kept so that a dialog still showing from an earlier onStart is dismissed before a new one
   * replaces it.
   */
  private var loadingDialog: AlertDialog? = null
  /**
   * Empty until setTracks is called, so a sample started before then gets a seek bar maximum of 0.
   */
  private var tracks: List<Track> = emptyList()
  /**
   * Cleared, not disposed, in onStop, so it can take new subscriptions on the next onStart.
   */
  private val disposables = CompositeDisposable()

  /**
   * Playback compares against these two URIs to decide whether a tap toggles the current media or
   * loads new media.
   */
  private val stereoUri: Uri = Uri.parse("asset:///Sonyhall360_2mix_190728_A_44k16b.wav")
  private val raUri: Uri = Uri.parse("asset:///002_360RA_sample contents.mp4")

  /**
   * Each getter looks its view up again through requireView, so it throws if used while the
   * fragment has no view.
   */
  private val progressBar get() = requireView().findViewById<ProgressBar>(R.id.progressBar)
  private val mainContent get() = requireView().findViewById<LinearLayout>(R.id.mainContent)
  private val playerCover get() = requireView().findViewById<AppCompatImageView>(R.id.playerCover)
  private val demoTitleLabel get() = requireView().findViewById<AppCompatTextView>(R.id.demoTitleLabel)
  private val createdByLabel get() = requireView().findViewById<AppCompatTextView>(R.id.createdByLabel)
  private val trackSeekBar get() = requireView().findViewById<SeekBar>(R.id.trackSeekBar)
  private val playStereoButtonView get() = requireView().findViewById<AppCompatImageButton>(R.id.playStereoButtonView)
  private val playRaButtonView get() = requireView().findViewById<AppCompatImageButton>(R.id.playRaButtonView)
  private val continueButton get() = requireView().findViewById<AppCompatButton>(R.id.continueButton)

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so the injected fields are set for every later
    // lifecycle step.
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_have_a_try, container, false)
  }

  /**
   * Listeners are cleared before super.onDestroyView, while the views are still attached.
   */
  override fun onDestroyView() {
    playStereoButtonView.setOnClickListener(null)
    playRaButtonView.setOnClickListener(null)
    continueButton.setOnClickListener(null)
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()

    // The player is initialised again on every start, and only while a context is attached.
    context?.let {
      AnalyticsTracker.trackOpenScreen(it, AnalyticsTracker.OpenScreen(AnalyticsTracker.ScreenName.OnboardSampleTrack))
      viewModel.initPlayer(it)
    }

    // The returned stream is subscribed without handlers and added to disposables, so onStop
    // cancels it if it is still running.
    HPCDeeplinkDispatcher.clearDeeplink()
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe()
         .addTo(disposables)

    // Warn users of low-end devices that playback may be affected
    context?.let {
      // The year class is compared inclusively: a device classed 2011 gets the dialog, one classed
      // 2012 does not.
      if (YearClass.get(it) <= 2011) {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
          loadingDialog!!.dismiss()
          loadingDialog = null
        }
        CustomViewDialog(it, DialogType.LOW_END_DEVICE_DIALOG.name).apply {
          builder.setMessage(R.string.s360_audiosettings_text_phonecapmayaffectadioplayback_sony360)
          builder.setPositiveButton(R.string.dz_legacy_action_ok, ThirdButtonClickListener(this))
          loadingDialog = create()
        }.also {
          loadingDialog?.show()
        }
      }
    }

    // Shows the progress bar and hides the main content until something calls
    // setLoadingState(false).
    showLoading(true)
  }

  override fun onStop() {
    disposables.clear()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // ViewModelProviders keeps the same view model for this fragment across recreation; the
    // factory is used only when none exists yet.
    val factory = HaveATryViewModel.ViewModelFactory(coreAPIManager)
    viewModel = ViewModelProviders.of(this, factory).get(HaveATryViewModel::class.java)

    // Errors show a toast; the arrival of the tracks ends the loading state.
    viewModel.errorLiveData.observe(viewLifecycleOwner, HaveATryErrorObserver(this))
    // Bound to viewLifecycleOwner, so these observers are removed with the view and do not call
    // view getters afterwards.
    viewModel.tracksLiveData.observe(viewLifecycleOwner, HaveATryTracksObserver(this))
    viewModel.albumLiveData.observe(viewLifecycleOwner, HaveATryContentObserver(this))
    viewModel.positionLiveData.observe(viewLifecycleOwner, HaveATryPositionObserver(this))
    viewModel.progressLiveData.observe(viewLifecycleOwner, HaveATryIntObserver(this))
    // Registered on the fragment's lifecycle, not the view's, so the view model also gets events
    // while no view exists.
    lifecycle.addObserver(viewModel)

    // One full turn about the view's centre, repeated until cancelled; both buttons share this one
    // animation object.
    loadingAnim = RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F).apply {
      duration = (resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
      repeatCount = Animation.INFINITE
    }

    // Indices 0, 1 and 2 tell the shared listener type which button was tapped.
    playStereoButtonView.setOnClickListener(HaveATryClickListener(0, this))
    playRaButtonView.setOnClickListener(HaveATryClickListener(1, this))
    continueButton.setOnClickListener(HaveATryClickListener(2, this))
  }

  private fun showLoading(enabled: Boolean) {
    if (enabled) {
      progressBar.visibility = View.VISIBLE
      mainContent.visibility = View.GONE
    } else {
      progressBar.visibility = View.GONE
      mainContent.visibility = View.VISIBLE
    }
  }

  private fun showDemo(album: AlbumItem) {
    playerCover.loadContentDataImage(album)
    demoTitleLabel.text = album.title
    createdByLabel.text = album.artistName
  }

  private fun playStereoSample() {
    // If this URI is the media the view model reports as playing, the tap pauses or resumes it.
    // Otherwise the tap logs a play event, sets the seek bar range and loads the sample.
    if (viewModel.isPlayingMedia(stereoUri)) {
      viewModel.togglePlayback()
    } else {
      context?.let {
        AnalyticsTracker.trackEvent(it, AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.OnboardSampleTrackPlay))
      }
      // The first track's duration in seconds becomes milliseconds, e.g. 215 gives 215000; with no
      // tracks the maximum is 0.
      trackSeekBar.max = (TimeUnit.SECONDS.toMillis(tracks.firstOrNull()?.duration ?: 0L)).toInt()
      viewModel.loadMedia(stereoUri)
    }
  }

  private fun playRaSample() {
    if (viewModel.isPlayingMedia(raUri)) {
      viewModel.togglePlayback()
    } else {
      context?.let {
        AnalyticsTracker.trackEvent(it, AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.OnboardSampleTrackPlay))
      }
      trackSeekBar.max = (TimeUnit.SECONDS.toMillis(tracks.firstOrNull()?.duration ?: 0L)).toInt()
      viewModel.loadMedia(raUri)
    }
  }

  private fun setSeekProgress(data: Int) {
    trackSeekBar.progress = data
  }

  // playbackState: 2 = buffering, 3 = ready, anything else resets both buttons
  private fun updateButtons(player: ProgressiveMediaSource?, playbackState: Int) {
    // Any media other than the 360 sample is treated as the stereo one.
    val isRaPlayer = viewModel.isCurrentMedia(raUri)
    when (playbackState) {
        // While buffering, the other button is reset and stops spinning, and the active one shows
        // level 2 with the spinning animation.
        2 -> {
          if (isRaPlayer) {
            playStereoButtonView.setImageLevel(0)
            playStereoButtonView.clearAnimation()
            playRaButtonView.setImageLevel(2)
            playRaButtonView.startAnimation(loadingAnim)
          } else {
            playRaButtonView.setImageLevel(0)
            playRaButtonView.clearAnimation()
            playStereoButtonView.setImageLevel(2)
            playStereoButtonView.startAnimation(loadingAnim)
          }
        }
        3 -> {
          // Once ready, the spinner stops and the active button shows level 1 while playing, or 0
          // while paused.
          loadingAnim.cancel()
          if (isRaPlayer) {
            playStereoButtonView.setImageLevel(0)
            playRaButtonView.setImageLevel(if (viewModel.isPlaying) 1 else 0)
          } else {
            playStereoButtonView.setImageLevel(if (viewModel.isPlaying) 1 else 0)
            playRaButtonView.setImageLevel(0)
          }
        }
        else -> {
          loadingAnim.cancel()
          playStereoButtonView.setImageLevel(0)
          playRaButtonView.setImageLevel(0)
        }
    }
  }

  private fun onContinueClicked() {
    // The cast throws if the fragment is hosted by any other activity.
    val activity = activity as SonyOnBoardingActivity
    AnalyticsTracker.trackEvent(activity, AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.OnboardSampleTrackContinue))
    activity.openNavigation()
  }

  companion object {
    @JvmStatic fun playStereoSample(fragment: HaveATryFragment) = fragment.playStereoSample()
    @JvmStatic fun playRaSample(fragment: HaveATryFragment) = fragment.playRaSample()
    @JvmStatic fun onContinueClicked(fragment: HaveATryFragment) = fragment.onContinueClicked()
    @JvmStatic fun onDemoChanged(fragment: HaveATryFragment, album: AlbumItem) = fragment.showDemo(album)
    @JvmStatic fun updateButtons(fragment: HaveATryFragment, source: ProgressiveMediaSource?, playbackState: Int) =
      fragment.updateButtons(source, playbackState)
    /**
     * Only stores the list; the seek bar reads it the next time a sample starts loading.
     */
    @JvmStatic fun setTracks(fragment: HaveATryFragment, tracks: List<Track>) { fragment.tracks = tracks }
    @JvmStatic fun setLoadingState(fragment: HaveATryFragment, enabled: Boolean) = fragment.showLoading(enabled)
    @JvmStatic fun setSeekProgress(fragment: HaveATryFragment, progress: Int) = fragment.setSeekProgress(progress)
  }
}
