/*
 * Loads one catalog section's dynamic page while the observed lifecycle is started and drops the
 * load when it stops. onStart requests the page for the section's target and maps it through
 * ContentMapper on an io thread. Results go to a ContentViewerObserver that is given this view
 * model, and errors go to ContentErrorConsumer. onStop clears the shared CompositeDisposable.
 */
package com.garlemex.deezer360.content

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContentRepository
import app.catalog.CatalogData
import app.catalog.CatalogSection
import app.content.viewer.ContentErrorConsumer
import app.content.viewer.ContentMapper
import app.content.viewer.ContentViewerObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class ContentViewerViewModel(private val coreApiManager: ContentRepository, private val catalogSection: CatalogSection) : ViewModel(), LifecycleObserver{
    /**
     * Holds the subscription opened by each onStart. clear() in onStop disposes them but keeps the
     * container usable, so repeated start/stop cycles work.
     */
    val disposables: CompositeDisposable
    val liveData: MutableLiveData<CatalogData> = MutableLiveData()

    class Factory(private val coreApiManager: ContentRepository, private val catalogSection: CatalogSection) : ViewModelProvider.Factory{

        // modelClass is ignored, and the unchecked cast holds only when this view model's class is
        // requested.
        override fun <T : ViewModel> create(modelClass: Class<T>): T{
            @Suppress("UNCHECKED_CAST")
            return ContentViewerViewModel(coreApiManager, catalogSection) as T
        }
    }

    init{
        disposables = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        // A null target is sent as an empty string, so the request is still made.
        coreApiManager
                .getDynamicPage(catalogSection.target?:"")
                .flatMap(ContentMapper<Any, Any>())
                .subscribeOn(Schedulers.io())
                .subscribe(ContentViewerObserver<Any>(this), ContentErrorConsumer<Any>())
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposables.clear()
    }
}
