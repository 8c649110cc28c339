/*
 * Loads the user's collection through an Rx pipeline. Each refresh() pushes a trigger into a
 * PublishSubject, and CollectionLoader maps it to a load. Results fold into a SubmitUiModel seeded
 * with the loading state, with the latest state replayed to new subscribers. onStart subscribes on
 * the main thread and triggers a load, onStop drops that subscription, and onCleared clears
 * disposable. The three getters read slices of the current value.
 */
package com.garlemex.deezer360.collections

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContentRepository
import app.auth2.PreferencesStore
import app.usercollection.CollectionDataCombiner
import app.usercollection.CollectionErrorConsumer
import app.usercollection.CollectionLoader
import app.usercollection.CollectionLoadingConsumer
import app.usercollection.CollectionStateConsumer
import app.usercollection.UserCollectionData
import app.content.model.SubmitUiModel
import app.media.item.AlbumItem
import app.media.item.FavoritePlaylistItem
import app.media.item.PlaylistItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class UserCollectionViewModel(@JvmField val coreAPIManager: ContentRepository,
                              @JvmField val authSession: PreferencesStore,
                              @JvmField val context: Context?) : ViewModel(), LifecycleObserver {

    private val liveData = MutableLiveData<SubmitUiModel<UserCollectionData>>()
    private val _proxy = PublishSubject.create<Any>()
    @JvmField val disposable = CompositeDisposable()
    // What onStart subscribes, dropped at ON_STOP. disposable holds the load's connection until
    // the view model is cleared, so the next ON_START loads again.
    private val subscriptions = CompositeDisposable()
    /**
     * switchMap cancels an unfinished load when a new trigger arrives. autoConnect(1) connects
     * once, on the first subscriber, and the connection lives on after subscriptions are cleared
     * at ON_STOP.
     */
    private val resultStream = _proxy
            .switchMap(CollectionLoader<Any, Any>(this))
            .scan(SubmitUiModel.loading(), SubmitUiModel.mergeTransformer<UserCollectionData>())
            .replay(1)
            .autoConnect(1, CollectionLoadingConsumer<Any>(this))
    /**
     * Built with this view model at construction time, after resultStream.
     */
    @JvmField val combiner = CollectionDataCombiner<Any, Any, Any, Any, Any>(this)

    fun getItems(): List<AlbumItem>? {
        // The result is null when liveData has no value yet or when the current model reports no
        // data, for example while only the loading seed is held.
        return if (liveData.value?.hasData() == true)
            liveData.value?.data?.albums
        else
            null
    }

    fun getInfo(): FavoritePlaylistItem? {
        // Follows the same rule as getItems: null unless the current value reports data.
        return if (liveData.value?.hasData() == true)
            liveData.value?.data?.defaultPlaylist
        else
            null
    }

    fun getTracks(): List<PlaylistItem>? {
        // Also null until a value with data is present.
        return if (liveData.value?.hasData() == true)
            liveData.value?.data?.playlists
        else
            null
    }

    fun getLiveData(): MutableLiveData<SubmitUiModel<UserCollectionData>> {
        return liveData
    }

    fun refresh() {
        _proxy.onNext(Any())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START) fun onStart() {
        resultStream.observeOn(AndroidSchedulers.mainThread()).subscribe(CollectionStateConsumer<Any>(this), CollectionErrorConsumer.INSTANCE).addTo(subscriptions)
        // refresh must run after the subscribe, because a trigger sent before the stream's first
        // connection reaches no subscriber.
        refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) fun onStop() {
        subscriptions.clear()
    }

    override fun onCleared() {
        disposable.clear()
    }

    /**
     * context may be null and is passed unchanged to the view model.
     */
    class UserCollectionFactory(private val coreAPIManager: ContentRepository,
                                private val authSession: PreferencesStore,
                                private val context: Context?) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T
                = UserCollectionViewModel(coreAPIManager, authSession, context) as T

    }
}
