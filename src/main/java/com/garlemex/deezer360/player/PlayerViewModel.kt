/*
 * Backs a player screen: seek, skip, pause, repeat and shuffle requests are forwarded to the
 * player controller, and while the observing lifecycle is started it streams the tracks of the
 * user's default playlist from the local cache. onStart builds a join query and subscribes to a
 * cursor stream that re-runs the query whenever the playlist-track table changes, handing each
 * cursor to a CursorHandler on the main thread. onStop clears that subscription, so the stream
 * lives only between ON_START and ON_STOP and is rebuilt on every start.
 */
package com.garlemex.deezer360.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContentRepository
import app.player.controller.PlayerController2
import android.database.Cursor
import app.player.controller.ShuffleTask
import app.data.dao.TrackDao
import app.data.dao.PlaylistTrackDao
import app.data.model.TrackForPlaylist
import app.database.core.ObservableMapper
import app.playback.CursorHandler
import app.playback.QueueErrorLogger
import app.playback.provider.PlaybackStore
import app.player.PlaybackState
import app.jukebox.track.TrackData
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PlayerViewModel(private val playerController: PlayerController2, private val coreAPIManager: ContentRepository): ViewModel(), LifecycleObserver {

    private val disposables = CompositeDisposable()
    private val trackList = MutableLiveData<List<TrackForPlaylist>>()

    fun seekTo(position: Long) {
        playerController.seekTo(position)
    }

    fun getTrackList(): MutableLiveData<List<TrackForPlaylist>> {
        return trackList
    }

    fun stopPlayback() {
        playerController.stop()
    }

    /**
     * Function called when user want to go directly to next track
     */
    fun skipToNext() {
        // transportControls may be null, in which case the skip is silently dropped.
        playerController.transportControls?.skipToNext()
    }

    fun skipToPrevious() {
        playerController.transportControls?.skipToPrevious()
    }

    fun pause() {
        playerController.syncPlayPause()
    }

    /**
     * Cycle between repeat mode user can choose
     */
    fun cycleRepeatMode() {
        // Steps the state 0 to 1, 1 to 2 and 2 back to 0; any other value also resets to 0, so a
        // state of 5 yields 0.
        val repeatMode = when (playerController.repeatMode.state) {
            0 -> 1
            1 -> 2
            else -> 0
        }
        val playbackState = PlaybackState(repeatMode)
        (playerController.audioQueueProviderHelper as PlaybackStore).setRepeatMode(playbackState)
        // The store is updated before the value is posted, so observers of repeatModeData only see
        // a mode the store already holds.
        playerController.repeatModeData.postValue(playbackState)
    }

    /**
     * Toggle shuffle mode set by user
     */
    fun toggleShuffle() {
        // The new shuffle flag is the negation of pendingResume, and the change itself runs as a
        // ShuffleTask posted to the controller's background work.
        val shuffleEnabled = !playerController.pendingResume
        playerController.postInBackground(ShuffleTask(playerController, shuffleEnabled))
    }

    /**
     * Fetch playlist tracks when activity start
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val repository = coreAPIManager.playlistRepository
        val playlistId = repository.authSession.loadUserAuthData().defaultPlaylistId
        val databaseHelper = repository.spongeController.cacheStore

        // Join the playlist entries with their tracks
        val query = StringBuilder("SELECT DISTINCT * FROM ")
        query.append(databaseHelper.playlistTrackDao.tableName)
        query.append(" T ")
        query.append(" INNER JOIN ")
        query.append(databaseHelper.trackDao.tableName)
        query.append(" V ")
        query.append(" on T.")
        query.append(PlaylistTrackDao.PlaylistTrackColumns.idColumn.name)
        query.append(" = V.")
        query.append(TrackDao.TrackColumns.idColumn.name)
        query.append(' ')
        query.append(" WHERE ")
        query.append(PlaylistTrackDao.PlaylistTrackColumns.playlistIdColumn.name)
        query.append(" = ?")
        // The finished text has the shape SELECT DISTINCT * FROM p T INNER JOIN t V on T.id = V.id
        // WHERE playlistId = ?, and the placeholder is bound from args rather than concatenated.
        val sql = query.toString()

        val args = arrayOf(playlistId)
        val tables = arrayOf(databaseHelper.playlistTrackDao.tableName)
        // Only the playlist-track table is observed, so edits to track rows alone do not trigger a
        // re-query. startWith emits the query once up front, so the first cursor arrives without
        // waiting for a change. LATEST backpressure with a one-item buffer keeps only the newest
        // pending request, so a burst of changes leads to one re-query rather than one per change.
        val playlistTracks = databaseHelper.observeTables(tables)
                .map { sql }
                .startWith(sql)
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(Schedulers.io(), false, 1)
                .map { databaseHelper.invalidationTracker.rawQuery2(it, args) }
                .to(ObservableMapper(databaseHelper)) as Flowable<Cursor>

        // The disposable is tracked so onStop can end the stream; errors go to QueueErrorLogger
        // instead of crashing.
        val disposable = playlistTracks
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(CursorHandler<Any>(this), QueueErrorLogger.INSTANCE)

        disposables.add(disposable)
    }

    /**
     * When player view is not active we clean the state
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // clear disposes the current subscription but keeps the container usable for the next
        // onStart; dispose would make every later add dispose immediately.
        disposables.clear()
    }

    /**
     * Set or unset track as a favourite
     */
    fun setTrackFavorite(track: TrackData, favorite: Boolean): Single<Boolean?> {
        // singleOrError fails if the repository stream completes without an item or emits more
        // than one.
        return coreAPIManager.setTrackFavourite(track, favorite).singleOrError()
    }

    class Factory(
            private val playerController: PlayerController2,
            private val coreAPIManager: ContentRepository ) : ViewModelProvider.Factory {

        /**
         * modelClass is never inspected, so every request gets a PlayerViewModel built from the
         * two shared dependencies.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PlayerViewModel(playerController, coreAPIManager) as T
    }
}
