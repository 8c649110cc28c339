/*
 * Backs a detail screen for one content item and publishes its refreshed info and related lists
 * through LiveData. On start it refreshes the item and loads its tracks (album or playlist) or its
 * discography (artist). fetchContentDataInfo posts each refreshed item as a side effect of its
 * map, so toggleFavorite's chain also updates the screen. List loads emit SubmitUiModel states:
 * loading first, then success, or an error model in place of a thrown error.
 */
package com.garlemex.deezer360.content.detail

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContentRepository
import app.content.model.ArtistsSection
import app.content.model.ContentItem
import app.content.model.ContentType
import app.content.model.ItemMapper
import app.content.model.SubmitUiModel
import app.data.model.Track
import app.content.model.TrackContent
import unnamed.TrackFilter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class ContentDetailViewerViewModel(
    private val coreApiManager: ContentRepository,
    private val contentData: ContentItem,
    private val context: Context
) : ViewModel(), LifecycleObserver {
    private val disposables = CompositeDisposable()
    private val contentDataLiveData = MutableLiveData<ContentItem>()

    /**
     * Filled only for Artist items, with their discography as album items.
     */
    private val childrenLiveData = MutableLiveData<SubmitUiModel<List<ContentItem>>>()
    /**
     * Filled only for Album and Playlist items.
     */
    private val tracksLiveData = MutableLiveData<SubmitUiModel<List<Track>>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Subscribed only for the posting side effect, and errors are discarded.
        fetchContentDataInfo()
            .subscribeOn(Schedulers.io())
            .subscribe( { }, { })
            .addTo(disposables)
        fetchTracks()
    }

    /**
     * Returns the call unsubscribed, so the caller must subscribe for the toggle to happen.
     */
    fun toggleTrackLoved(track: Track): Observable<Boolean> {
        return coreApiManager.toggleTrackFavourite(TrackContent.Builder(track, TrackFilter.acceptAll).build())
    }

    /**
     * Results are observed on an io thread, which is why postValue rather than setValue is used.
     */
    fun fetchTracks() {
        // The outer branch groups Album and Playlist so they share one observeOn/subscribe tail
        // into tracksLiveData.
        when (contentData.getType()) {
            ContentType.Album, ContentType.Playlist -> {
                when (contentData.getType()) {
                        ContentType.Album -> {
                            // The getId() value is passed as the album id. When it is null,
                            // a single error model is emitted instead of a request.
                            contentData.getId()?.let { id ->
                                coreApiManager.getAlbumTracks(id, false)
                                    .map(SubmitUiModel.mapSuccess())
                                    .startWith(SubmitUiModel.loading())
                                    .onErrorReturn(SubmitUiModel.mapError())
                            } ?: Observable.just(SubmitUiModel.error(ArtistsSection("Invalid Id for album")))
                        }
                        ContentType.Playlist -> {
                            // Same shape as the album branch. For example, a Playlist item with a
                            // null id emits one error model and no loading model.
                            contentData.getId()?.let { id ->
                                coreApiManager.getPlaylistSongs(id, false, false)
                                    .map(SubmitUiModel.mapSuccess())
                                    .startWith(SubmitUiModel.loading())
                                    .onErrorReturn(SubmitUiModel.mapError())
                            } ?: Observable.just(SubmitUiModel.error(ArtistsSection("Invalid Id for playlist")))
                        }
                        else -> {
                            Observable.just(SubmitUiModel.error(ArtistsSection("Invalid type for content data " +
                                "${contentData.getType()}."
                            )))
                        }
                    }
                    .observeOn(Schedulers.io())
                    .subscribe({ tracksLiveData.postValue(it) }, { })
                    .addTo(disposables)
            }
            // The discography is mapped to album items, then widened to List<ContentItem> so it
            // fits childrenLiveData's type.
            ContentType.Artist -> {
                (contentData.getId()?.let { id ->
                    coreApiManager.artistRepository.loadDiscography(id, 1000)
                        .map { ItemMapper.toAlbumItemList(it) }
                        .map { it.toList<ContentItem>() }
                        .map(SubmitUiModel.mapSuccess())
                        .startWith(SubmitUiModel.loading())
                        .onErrorReturn(SubmitUiModel.mapError())
                } ?: Observable.just(SubmitUiModel.error(ArtistsSection("Invalid Id for album"))))
                    .observeOn(Schedulers.io())
                    .subscribe({ childrenLiveData.postValue(it) }, { })
                    .addTo(disposables)
            }
            else -> {}
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposables.clear()
    }

    /**
     * Nothing is posted until the returned Observable is subscribed, and each emission is posted
     * before being passed on.
     */
    fun fetchContentDataInfo(): Observable<ContentItem> {
        return coreApiManager.getContentData(contentData, context)
            .map {
                contentDataLiveData.postValue(it)
                it
            }
    }

    fun getChildrenLiveData() = childrenLiveData

    fun getContentDataLiveData() = contentDataLiveData

    fun getTracksLiveData() = tracksLiveData

    /**
     * The parameter shadows the constructor's contentData. The refetch in flatMap still refreshes
     * the constructor's item, not the one passed in.
     */
    fun toggleFavorite(contentData: ContentItem): Observable<ContentItem> {
        return coreApiManager.setContentFavourite(contentData)
            .toObservable()
            .flatMap { fetchContentDataInfo() }
    }

    class Factory(
        private val coreApiManager: ContentRepository,
        private val contentData: ContentItem,
        private val context: Context
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored, and the cast is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ContentDetailViewerViewModel(coreApiManager, contentData, context) as T
        }
    }
}
