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
import app.media.item.AlbumItem2
import app.media.item.FavoritePlaylistItem
import app.media.item.PlaylistItem2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class UserCollectionViewModel(private val _coreAPIManager: ContentRepository,
                              private val _authSession: PreferencesStore,
                              private val context: Context?) : ViewModel(), LifecycleObserver {

    private val liveData = MutableLiveData<SubmitUiModel<UserCollectionData>>()
    private val _proxy = PublishSubject.create<Any>()
    private val _disposable = CompositeDisposable()
    private val resultStream = _proxy
            .switchMap(CollectionLoader(this))
            .scan(SubmitUiModel.loading(), SubmitUiModel.mergeTransformer<UserCollectionData>())
            .replay(1)
            .autoConnect(1, CollectionLoadingConsumer(this))
    private val combiner = CollectionDataCombiner(this)

    fun getItems(): List<AlbumItem2>? {
        return if (liveData.value?.hasData() == true)
            liveData.value?.getData()?.albums
        else
            null
    }

    fun getInfo(): FavoritePlaylistItem? {
        return if (liveData.value?.hasData() == true)
            liveData.value?.getData()?.defaultPlaylist
        else
            null
    }

    fun getTracks(): List<PlaylistItem2>? {
        return if (liveData.value?.hasData() == true)
            liveData.value?.getData()?.playlists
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
        resultStream.observeOn(AndroidSchedulers.mainThread()).subscribe(CollectionStateConsumer(this), CollectionErrorConsumer)
        refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) fun onStop() {
        _disposable.clear()
    }

    class UserCollectionFactory(private val coreAPIManager: ContentRepository,
                                private val authSession: PreferencesStore,
                                private val context: Context?) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T
                = UserCollectionViewModel(coreAPIManager, authSession, context) as T

    }
}
