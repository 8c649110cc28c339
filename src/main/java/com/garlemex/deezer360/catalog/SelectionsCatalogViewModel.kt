/*
 * Loads the home channel catalog for a lifecycle owner through an Rx pipeline. Each refresh()
 * pushes a page path into a PublishSubject, and PageFetchFunction maps it to a fetch. Results fold
 * into a SubmitUiModel seeded with the loading state, and the latest state is replayed. onStart
 * subscribes on the main thread and then triggers a fetch, onStop drops that subscription, and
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
import app.catalog.CatalogData
import app.catalog.ContentConsumer
import app.catalog.ErrorConsumer2
import app.catalog.PageFetchFunction
import app.catalog.SubscriptionConsumer
import app.content.model.SubmitUiModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class SelectionsCatalogViewModel(@JvmField val coreAPIManager: ContentRepository) : ViewModel(), LifecycleObserver {

    private val liveData = MutableLiveData<SubmitUiModel<CatalogData>>()
    private val proxy = PublishSubject.create<String>()
    @JvmField val disposable = CompositeDisposable()
    // What onStart subscribes, dropped at ON_STOP. disposable holds the load's connection until
    // the view model is cleared, so the next ON_START loads again.
    private val subscriptions = CompositeDisposable()
    /**
     * switchMap disposes a fetch still running when a new path arrives, so scan sees only the
     * latest. scan emits its loading seed first, so the first subscriber gets the loading state
     * before any data.
     */
    private val resultStream = proxy
            .switchMap(PageFetchFunction<Any, Any>(this) as Function<String, Observable<SubmitUiModel<CatalogData>>>)
            .scan(SubmitUiModel.loading(), SubmitUiModel.mergeTransformer<CatalogData>())
            .replay(1)
            .autoConnect(1, SubscriptionConsumer<Any>(this))

    fun getLiveData(): MutableLiveData<SubmitUiModel<CatalogData>> {
        return liveData
    }

    fun refresh() {
        // Every refresh sends the same fixed path, so a refresh re-fetches one page rather than
        // choosing another.
        proxy.onNext("channels/home/sony360")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START) fun onStart() {
        resultStream.observeOn(AndroidSchedulers.mainThread()).subscribe(ContentConsumer<Any>(this), ErrorConsumer2.INSTANCE).addTo(subscriptions)
        // The subscribe above must come first: a path sent into the subject before the first
        // connection reaches no one and is lost.
        refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) fun onStop() {
        subscriptions.clear()
    }

    override fun onCleared() {
        disposable.clear()
    }

    /**
     * create ignores modelClass and always builds a SelectionsCatalogViewModel, so requesting
     * another class fails at the caller.
     */
    class SelectionsCatalogFactory(private val coreAPIManager: ContentRepository) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T
                = SelectionsCatalogViewModel(coreAPIManager) as T

    }

}
