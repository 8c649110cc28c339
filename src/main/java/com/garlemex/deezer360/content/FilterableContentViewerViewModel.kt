package com.garlemex.deezer360.content

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContentRepository
import app.content.model.ContentItem
import app.content.user.SessionUserProvider
import app.content.viewer.AbstractContentViewerFragment
import app.data.parser.ResponseParsers
import app.data.store.query.CacheSource
import app.data.store.query.mapper.ResultMapper
import app.data.store.request.RequestConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * Loads the current user's favorite albums or playlists, depending on uiMode, into liveData.
 */
class FilterableContentViewerViewModel(private val coreApiManager: ContentRepository, private val uiMode: AbstractContentViewerFragment.UIMode) : ViewModel(), LifecycleObserver{
    val disposables: CompositeDisposable
    val liveData: MutableLiveData<List<ContentItem>> = MutableLiveData()

    class Factory(private val coreApiManager: ContentRepository, private val uiMode: AbstractContentViewerFragment.UIMode) : ViewModelProvider.Factory{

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
        // Modes other than ALBUMS and PLAYLISTS start nothing, and liveData keeps no value.
        when(uiMode){
            AbstractContentViewerFragment.UIMode.ALBUMS -> {
                val albumRepository = coreApiManager.albumRepository
                // The cast throws ClassCastException if the repository's user provider is not a
                // SessionUserProvider.
                val userId = (albumRepository.userProvider as SessionUserProvider).currentUserId()
                // One request with the fixed arguments 0 and 1000; no further pages are requested
                // here.
                val request = albumRepository.api.getFavoriteAlbums(userId, 0, 1000)
                val queries = albumRepository.store.queries
                val query = queries.favoriteAlbums(userId).build()
                val database = queries.database
                // cacheFirst(false) is passed explicitly for both the cache source and the network
                // request.
                val config = RequestConfig.Builder(CacheSource(query, database, ResultMapper()), request)
                        .cacheFirst(false)
                        .parser(ResponseParsers.albums())
                        .build()
                albumRepository.favoritesObserver.observe(config)
                        .subscribeOn(Schedulers.io())
                        .subscribe { liveData.postValue(it) }
                        .addTo(disposables)
            }
            AbstractContentViewerFragment.UIMode.PLAYLISTS -> {
                val playlistRepository = coreApiManager.playlistRepository
                val userId = (playlistRepository.userProvider as SessionUserProvider).currentUserId()
                val request = playlistRepository.api.getFavoritePlaylists(userId, 0, 1000)
                val queries = playlistRepository.store.queries
                // This calls currentUserId() a second time, so it is true whenever both calls
                // return the same id.
                val isCurrentUser = userId == (playlistRepository.userProvider as SessionUserProvider).currentUserId()
                // the flag is kept on the builder and on the query it was created from
                val queryBuilder = queries.favoritePlaylists(userId)
                // Set before build() so the built query carries the flag; when instance is null,
                // only the builder gets it.
                queryBuilder.isCurrentUser = isCurrentUser
                queryBuilder.instance?.isCurrentUser = isCurrentUser
                val query = queryBuilder.build()
                val database = queries.database
                val config = RequestConfig.Builder(CacheSource(query, database, ResultMapper()), request)
                        .cacheFirst(false)
                        .parser(ResponseParsers.playlists())
                        .build()
                playlistRepository.favoritesPlaylistsObserver.observe(config)
                        .subscribeOn(Schedulers.io())
                        .subscribe { liveData.postValue(it) }
                        .addTo(disposables)
            }
            else -> { }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Cleared so the next ON_START subscribes again.
        disposables.clear()
    }
}
