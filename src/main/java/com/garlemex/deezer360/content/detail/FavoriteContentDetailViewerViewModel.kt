/*
 * Backs the detail screen of a favourite playlist. While the observed lifecycle is started, it
 * refreshes the playlist's info and loads its songs. The refreshed item is posted from inside
 * fetchContentDataInfo's map. Songs are published as SubmitUiModel states: loading, then success
 * or an error model. All subscriptions share one CompositeDisposable that onStop clears.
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
import app.content.model.SubmitUiModel
import app.content.model.TrackContent
import app.media.item.FavoritePlaylistItem
import app.data.model.Track
import unnamed.TrackFilter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class FavoriteContentDetailViewerViewModel(
    private val coreApiManager: ContentRepository,
    private val contentData: FavoritePlaylistItem,
    private val context: Context
) : ViewModel(), LifecycleObserver {
    private val disposables = CompositeDisposable()
    private val contentDataLiveData = MutableLiveData<ContentItem>()
    private val tracksLiveData = MutableLiveData<SubmitUiModel<List<Track>>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Subscribed only so the map posts the item, and any error is dropped.
        fetchContentDataInfo()
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
            .addTo(disposables)
        fetchFavoritePlaylistTracks()
    }

    /**
     * Not subscribed here, so nothing changes until the caller subscribes.
     */
    fun toggleTrackLoved(track: Track): Observable<Boolean> {
        return coreApiManager.toggleTrackFavourite(TrackContent.Builder(track, TrackFilter.acceptAll).build())
    }

    /**
     * getPlaylistSongs is called with true as its first flag, unlike the plain detail view model.
     * A null id emits a single error model instead of making a request. Results are posted from an
     * io thread with postValue.
     */
    fun fetchFavoritePlaylistTracks() {
        (contentData.getId()?.let { id ->
            coreApiManager.getPlaylistSongs(id, true, false)
                .map(SubmitUiModel.mapSuccess())
                .startWith(SubmitUiModel.loading())
                .onErrorReturn(SubmitUiModel.mapError())
        } ?: Observable.just(SubmitUiModel.error(ArtistsSection("Invalid Id for playlist"))))
        .observeOn(Schedulers.io())
        .subscribe({ tracksLiveData.postValue(it) }, {})
        .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposables.clear()
    }

    /**
     * Each subscription re-requests the data and posts every emitted item to contentDataLiveData
     * before returning it.
     */
    fun fetchContentDataInfo(): Observable<ContentItem> {
        return coreApiManager.getContentData(contentData, context)
            .map {
                contentDataLiveData.postValue(it)
                it
            }
    }

    fun getContentDataLiveData() = contentDataLiveData

    fun getTracksLiveData() = tracksLiveData

    class Factory(
        private val coreApiManager: ContentRepository,
        private val contentData: FavoritePlaylistItem,
        private val context: Context
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored, and the unchecked cast holds only for this class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return FavoriteContentDetailViewerViewModel(coreApiManager, contentData, context) as T
        }
    }
}
