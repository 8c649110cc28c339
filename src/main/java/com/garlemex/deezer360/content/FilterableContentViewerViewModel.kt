/*
 * Loads the signed-in user's albums or playlists, chosen by the UI mode, each time the observed
 * lifecycle starts, and disposes the load on stop. The albums branch builds a request from the
 * album repository's gateway call and a wrapped converter, using a network-first load strategy.
 * The playlists branch uses a filtered fetch. Both branches run on io threads, deliver on the main
 * thread to a consumer constructed with this view model, and drop errors through an empty
 * consumer. Any other mode starts nothing.
 */
package com.garlemex.deezer360.content

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContentRepository
import app.content.model.ContentItem
import app.content.viewer.AbstractContentViewerFragment
import app.content.viewer.FilterableListConsumer
import app.content.viewer.FilterableSetConsumer
import app.functional.Predicate
import app.data.model.AlbumForUserCursor
import app.request.RequestBuilder2
import app.request2.CacheResponse
import app.request2.Converter
import app.request2.LoadStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class FilterableContentViewerViewModel(private val coreApiManager: ContentRepository, private val uiMode: AbstractContentViewerFragment.UIMode) : ViewModel(), LifecycleObserver{
    val disposables: CompositeDisposable
    val liveData: MutableLiveData<List<ContentItem>> = MutableLiveData()

    class Factory(private val coreApiManager: ContentRepository, private val uiMode: AbstractContentViewerFragment.UIMode) : ViewModelProvider.Factory{

        // modelClass is ignored, and the cast is unchecked.
        override fun <T : ViewModel> create(modelClass: Class<T>): T{
            @Suppress("UNCHECKED_CAST")
            return FilterableContentViewerViewModel(coreApiManager, uiMode) as T
        }
    }

    init{
        disposables = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        when(uiMode){
            AbstractContentViewerFragment.UIMode.ALBUMS -> {
                val albumRepository = coreApiManager.albumRepository
                // With no user session this is an empty string, and the request is still made with
                // it.
                val userId = currentUserId()
                // The range is fixed, so this call makes no further paged requests.
                val request = albumRepository.gatewayApi.fetchRange(userId, 0, 1000)
                val dataManager = albumRepository.spongeController.dataManager
                // Because of type erasure the cast is not checked here. A converter with other
                // output types would fail later, where its result is used.
                @Suppress("UNCHECKED_CAST")
                val converter = dataManager.wrapConverter(dataManager.createSearchBuilder(userId).setFlag(true)) as Converter<CacheResponse, AlbumForUserCursor>
                val config = RequestBuilder2(converter, request)
                        .setListener(LoadStrategy.networkFirst())
                        .build()
                albumRepository.observableProvider.execute(config)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FilterableListConsumer<Any>(this), Consumer<Throwable> { })
                        .addTo(disposables)
            }
            AbstractContentViewerFragment.UIMode.PLAYLISTS -> {
                val playlistRepository = coreApiManager.playlistRepository
                // The predicate calls currentUserId() again on each test rather than reusing this
                // value, so it reflects the session at the time it runs.
                val userId = currentUserId()
                // The flag is true whenever the requested user is the signed-in one.
                playlistRepository.fetchPlaylistFiltered(userId, Predicate<String> { it == currentUserId() }, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FilterableSetConsumer<Any>(this), Consumer<Throwable> { })
                        .addTo(disposables)
            }
            else -> { }
        }
    }

    /**
     * The session is read fresh on every call, and a missing userSession falls back to an empty
     * string.
     */
    private fun currentUserId(): String =
            coreApiManager.authController.getCurrentSession().userSession?.userId ?: ""

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Disposing here stops pending loads, so their consumers get nothing after the lifecycle
        // stops.
        disposables.clear()
    }
}
