/*
 * Runs a short trial-playback step of onboarding: it loads album data and track lists into
 * LiveData, drives an ExoPlayer, and ties all of this to lifecycle events. loadMedia does nothing
 * until initPlayer has created the player and the data source factory. onStart subscribes two
 * repository loads and a one-second tick stream, and onStop cancels them. onStop also releases the
 * player and nulls it, so initPlayer must run again before any later playback. loadMedia tags each
 * source with its Uri, and isCurrentMedia and isPlayingMedia read that tag back.
 */
package com.garlemex.deezer360.sony_onboarding

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContentDetailMapper
import app.content.ContentRepository
import app.media.item.AlbumItem
import app.sony.onboarding.HaveATryContentConsumer
import app.sony.onboarding.HaveATryErrorSink
import app.sony.onboarding.HaveATryIndexConsumer
import app.sony.onboarding.HaveATryPlayerListener
import app.sony.onboarding.HaveATryPositionMapper
import app.sony.onboarding.HaveATryTracksConsumer
import app.data.model.Track
import com.garlemex.deezer360.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.HaveATryErrorConsumer
import java.util.concurrent.TimeUnit

class HaveATryViewModel(val coreAPIManager: ContentRepository): ViewModel(), LifecycleObserver {
    /**
     * The factory ignores modelClass and casts unchecked, so it only works when HaveATryViewModel
     * is the class requested.
     */
    class ViewModelFactory(private val coreAPIManager: ContentRepository): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            //noinspection unchecked (could be assured with runtime check)
            return HaveATryViewModel(coreAPIManager) as T
        }
    }

    val albumLiveData = MutableLiveData<AlbumItem>()
    val tracksLiveData = MutableLiveData<List<Track>>()
    val errorLiveData = MutableLiveData<Throwable>()


    val progressLiveData = MutableLiveData<Int>()
    val positionLiveData = MutableLiveData<Pair<ProgressiveMediaSource, Int>>()

    /**
     * Only initPlayer sets this and onStop clears it; while it is null, the playback methods below
     * return false or do nothing.
     */
    var player: ExoPlayer? = null
        private set
    private var dataSourceFactory: DefaultDataSourceFactory? = null
    var mediaSource: ProgressiveMediaSource? = null
        private set

    private val disposables = CompositeDisposable()
    /**
     * The stream is cold: ticks start one second after onStart subscribes and repeat every second
     * on the computation scheduler. Clearing the disposables stops them, and every tick passes
     * through a mapper built around this view model.
     */
    val timelineObservable = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.computation())
        .map(HaveATryPositionMapper<Any, Any>(this))

    /**
     * One listener instance is kept so that the object added to the player is the same one later
     * removed.
     */
    val playerListener = HaveATryPlayerListener(this)

    /**
     * This reports the requested play state, not actual output, so a player that is still
     * buffering with playWhenReady set counts as playing; with no player it is false.
     */
    val isPlaying: Boolean
        get() = player?.playWhenReady == true

    fun initPlayer(context: Context) {

        val trackSelector = DefaultTrackSelector()

        val renderersFactory = DefaultRenderersFactory(context)
        // With this mode, extension renderers may be used but rank after the built-in renderers of
        // the same type.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .build()

        val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
        // The factory is kept in a field because loadMedia needs it later and quietly returns
        // while it is null.
        dataSourceFactory = DefaultDataSourceFactory(context, userAgent)

        val loadControl = DefaultLoadControl()
        val player = SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build()
        this.player = player
        // Let the player handle audio focus for these attributes
        this.player?.audioComponent?.setAudioAttributes(audioAttributes, true)

        this.player?.addListener(playerListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        player?.let {
            it.release()
            it.removeListener(playerListener)
        }
        // clear() rather than dispose() keeps the composite usable, so the next onStart can add
        // subscriptions again.
        disposables.clear()
        player = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        player?.let {
            // Only playWhenReady is cleared, so the prepared source and position survive and
            // togglePlayback resumes from the same point.
            it.playWhenReady = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        player?.playbackState

        // The album and its songs are fetched with the same hard-coded key, on the io scheduler,
        // with results delivered on the main thread. The two error consumers receive 0 and 1 so
        // the failures come in with distinct indices.
        disposables.add(
            coreAPIManager.albumRepository
                .load("113570442")
                .map(ContentDetailMapper.INSTANCE)
                .cast(AlbumItem::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    HaveATryContentConsumer(this),
                    HaveATryErrorConsumer(0,this)
                )
        )

        disposables.add(
            coreAPIManager.albumRepository
                .getAlbumSongs("113570442", false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    HaveATryTracksConsumer(this),
                    HaveATryErrorConsumer(1,this)
                )
        )

        player?.addListener(playerListener)

        // Ticks move to the main thread before the index consumer runs; their errors go to a
        // shared sink.
        disposables.add(timelineObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HaveATryIndexConsumer(this), HaveATryErrorSink.INSTANCE))
    }

    fun isPlayingMedia(uri: Uri): Boolean {
        // This is true only when the uri is the loaded source and the player is in STATE_READY.
        // Buffering, ended or idle give false, while a paused but ready source still gives true.
        if (isCurrentMedia(uri)) {
            return player?.playbackState == Player.STATE_READY
        }
        return false
    }

    fun loadMedia(uri: Uri) {
        val player = this.player ?: return
        val dataSourceFactory = this.dataSourceFactory ?: return

        val extractorsFactory = DefaultExtractorsFactory()
        // The uri is kept as tag to recognize the current media
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .setTag(uri)
            .createMediaSource(uri)

        this.mediaSource = mediaSource
        player.prepare(mediaSource)
        // Window 0 is sought to its default position, which for a single progressive source is its
        // start, and playback then starts on its own.
        player.seekToDefaultPosition(0)
        player.playWhenReady = true
    }

    fun isCurrentMedia(uri: Uri): Boolean {
        // A null anywhere in the chain yields false. Uri.equals compares string forms, so a
        // separate Uri object with the same text still matches.
        return mediaSource?.mediaItem?.playbackProperties?.tag?.equals(uri) == true
    }

    fun togglePlayback() {
        // With no player the right side is false and the safe-call assignment is skipped, so the
        // call does nothing.
        player?.playWhenReady = player?.playWhenReady == false
    }
}
