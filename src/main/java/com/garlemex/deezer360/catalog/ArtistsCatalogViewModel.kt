/*
 * Loads the artist list for a lifecycle owner through an Rx pipeline. Each refresh() pushes a
 * trigger into a PublishSubject, and ArtistsLoader maps it to a load. Results fold into a
 * SubmitUiModel seeded with the loading state, and the latest state is replayed. onStart
 * subscribes on the main thread and then triggers a load, onStop drops that subscription, and
 * onCleared clears disposable.
 */
package com.garlemex.deezer360.catalog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContentRepository
import app.catalog.ArtistsLoader
import app.catalog.CompositeDisposableConsumer
import app.catalog.ErrorConsumer
import app.catalog.ViewModelDataConsumer
import app.content.model.SubmitUiModel
import app.media.item.ArtistItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class ArtistsCatalogViewModel(@JvmField val coreAPIManager: ContentRepository) : ViewModel(), LifecycleObserver {

    private val liveData = MutableLiveData<SubmitUiModel<List<ArtistItem>>>()
    private val proxy = PublishSubject.create<Any>()
    @JvmField val disposable = CompositeDisposable()
    // What onStart subscribes, dropped at ON_STOP. disposable holds the load's connection until
    // the view model is cleared, so the next ON_START loads again.
    private val subscriptions = CompositeDisposable()
    /**
     * switchMap disposes the previous load when a new trigger arrives, so only the newest refresh
     * feeds scan. replay(1) hands a resubscriber the last state at once, and autoConnect(1)
     * connects on the first subscriber only.
     */
    private val resultStream = proxy
            .switchMap(ArtistsLoader<Any, Any>(this) as Function<Any, Observable<SubmitUiModel<List<ArtistItem>>>>)
            .scan(SubmitUiModel.loading(), SubmitUiModel.mergeTransformer<List<ArtistItem>>())
            .replay(1)
            .autoConnect(1, CompositeDisposableConsumer<Any>(this))

    fun getLiveData(): MutableLiveData<SubmitUiModel<List<ArtistItem>>> {
        return liveData
    }

    fun refresh() {
        proxy.onNext(Any())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START) fun onStart() {
        resultStream.observeOn(AndroidSchedulers.mainThread()).subscribe(ViewModelDataConsumer<Any>(this), ErrorConsumer.INSTANCE).addTo(subscriptions)
        // This must follow the subscribe: before the first connection the subject has no
        // subscriber, so a trigger emitted earlier would be dropped.
        refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) fun onStop() {
        subscriptions.clear()
    }

    override fun onCleared() {
        disposable.clear()
    }

    /**
     * modelClass is ignored and this always returns an ArtistsCatalogViewModel; asking for another
     * class fails at the caller.
     */
    class ArtistsCatalogFactory(private val coreAPIManager: ContentRepository) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T
                = ArtistsCatalogViewModel(coreAPIManager) as T

    }

}
