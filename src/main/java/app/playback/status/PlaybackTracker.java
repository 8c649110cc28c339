/*
 * Tracks listening for each played track as a PlaybackLogEvent kept in entries, keyed by a string
 * built from the track's type and label, with currentKey naming the entry created most recently.
 * Queue events from EventBus and handler Messages drive it: a track start creates or resumes an
 * entry; pauses, seeks, buffer values and media-time ticks update it; and stop, replacement or the
 * five-minute periodic runnable sends it to the LogSender. Each save writes a snapshot to three
 * preference strings, so the constructor can send a snapshot left by an earlier run. start and
 * stop must bracket use, because they register with the bus and the linked-devices source.
 */
package app.playback.status;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;

import app.util.AppHelpers;

import app.jukebox.TrackOptions;
import app.di.TrackEventListener;
import app.di.LinkedDevicesSource;
import app.di.BatchLogHelper;
import app.di.UserTokenProvider;

import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TrackInfo;
import app.player.model.QueueTrackEvent;
import app.player.model.TrackHolder;
import app.queue.model.QueueTrackEntity;

import app.user.PreferenceStore;
import app.network.NetworkMonitor;
import app.functional.Predicate;
import app.util2.StringUtils;
import app.prefs.BasePreferences;
import app.prefs.CacheConfig;
import app.storage.prefs.PreferenceKeyValueStore;
import app.log.sender.LogSender;

import com.garlemex.core.playlogs.LinkedDevices;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaybackTracker {
    /**
     * Used by reschedule: a paused entry with less listen time than this is neither logged nor
     * rescheduled.
     */
    public static final long MIN_DURATION_MS = TimeUnit.SECONDS.toMillis(30);
    /**
     * Delay before periodicRunnable runs; every post is preceded by removeCallbacks, so at most
     * one run is pending.
     */
    public static final long PERIODIC_DELAY_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Minimum gap between non-forced writes in saveEntry; forced saves ignore it.
     */
    public static final long DEBOUNCE_MS = TimeUnit.SECONDS.toMillis(5);
    public static final String TAG = "p";
    /**
     * Holds the last buffered value from onBufferedPosition per key, up to 8 keys. createEntry
     * applies it to entries created after the value arrived.
     */
    public final LruCache<String, Integer> offsetCache = new LruCache<>(8);
    public final String deviceName;
    public final NetworkMonitor deviceInfo;
    public final PlaybackLogEvent.Connectivity trackSource;
    public final PreferenceStore logStore;
    public final LogSender eventSink;
    public final CacheSource storage;
    public final String userAgent;
    public final DeviceInfoHolder trackFactory;
    public final Hashtable<String, PlaybackLogEvent> entries;
    public final Handler handler;
    public final LinkedDevicesListener controller;
    public final Predicate<ExtendedTrackData> mapper;
    public final Listener trackUpdater;
    public final Runnable periodicRunnable = new DeferredTask(this);
    /**
     * Set from a TrackHolder with index 1. createEntry sends the replaced entry only while this is
     * non-null, then clears it.
     */
    public TrackInfo session;
    public final EventBus bus;
    public String sourceTag = "";
    public String currentKey;
    /**
     * elapsedRealtime of the last snapshot write, updated only when saveEntry actually writes.
     */
    public long lastSyncTime = 0;

    public PlaybackTracker(LogSender eventSink, PlaybackLogEvent.Connectivity source, Handler handler, PreferenceStore logStore, String userAgent, CacheSource storage, Context context,
                           NetworkMonitor deviceInfo, DeviceInfoHolder trackFactory,
                           LinkedDevicesListener controller, Predicate<ExtendedTrackData> mapper, Listener trackUpdater) {
        this.eventSink = eventSink;
        this.trackSource = source;
        this.logStore = logStore;
        this.deviceInfo = deviceInfo;
        this.trackFactory = trackFactory;
        this.mapper = mapper;
        this.trackUpdater = trackUpdater;
        this.entries = new Hashtable<>();

        this.storage = storage;
        this.handler = handler;
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(Build.MANUFACTURER);
        arrayList.add(Build.MODEL);
        arrayList.add(Build.VERSION.RELEASE);
        arrayList.add("");
        // Manufacturer, model and OS release are joined with "_" and attached to every event
        // created by createEntry.
        this.deviceName = StringUtils.joinList("_", false, arrayList);
        this.userAgent = userAgent;
        EventBus eventBus = EventBus.getDefault();
        this.bus = eventBus;

        this.controller = controller;

        // Send a playback log persisted by a previous session, if any
        CacheConfig cacheConfig = (CacheConfig) this.storage;
        // Reads the snapshot that saveEntry writes under the same three keys.
        PreferenceKeyValueStore store = (PreferenceKeyValueStore) cacheConfig.prefs.writer;
        CacheConfig.VariantKeys persistedEvent = null;
        String serialized = store.getString("kol293avl02", null);
        String serializedWithTime = ((PreferenceKeyValueStore) cacheConfig.prefs.writer).getString("kol5govadil", null);
        String serializedWithoutTime = ((PreferenceKeyValueStore) cacheConfig.prefs.writer).getString("kol26askz95", null);
        // The snapshot is resent if any one of the three strings exists, and missing parts are
        // passed as null.
        if (serialized != null || serializedWithTime != null || serializedWithoutTime != null) {
            persistedEvent = new CacheConfig.VariantKeys(serialized, serializedWithTime, serializedWithoutTime, null);
        }
        if (persistedEvent != null) {
            // clearCache follows the send, the same step flushEntry takes after each log.
            this.eventSink.log(persistedEvent);
            ((CacheConfig) this.storage).clearCache();
        }

    }

    public void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    /**
     * Logs the current entry and opens a new listen window on it. For example, an entry paused at
     * 20,000 ms is skipped and the runnable is not reposted, while an entry paused at 45,000 ms is
     * logged and reset. A playing entry first adds its running time through accumulateListenTime.
     */
    public void reschedule() {
        if (this.currentKey == null) {
            return;
        }

        PlaybackLogEvent entry = this.entries.get(this.currentKey);
        // Skip the log if paused with less than the minimum listen time
        if (!(entry.paused && entry.listenTime < MIN_DURATION_MS)) {
            if (!entry.paused) {
                entry.accumulateListenTime();
            }

            this.eventSink.log(entry);

            // Server time is reduced to seconds, so 12,345,678 ms becomes 12,345. startTime is
            // reset to elapsed time, so the next window counts from now.
            long wallClockSec = ((BatchLogHelper) this.trackSource).serverTimeProvider.currentTimeMillis() / 1000L;
            entry.startTime = SystemClock.elapsedRealtime();
            entry.listenTime = 0L;
            entry.listenTimestamp = wallClockSec;
            handler.removeCallbacks(this.periodicRunnable);
            handler.postDelayed(this.periodicRunnable, PERIODIC_DELAY_MS);
        }
    }

    /**
     * finishPause runs before flushEntry applies its length checks. The entry is dropped and
     * currentKey is cleared even when flushEntry sends nothing.
     */
    public void stopTracking() {
        String currentKey = this.currentKey;
        if (currentKey == null) {
            return;
        }

        PlaybackLogEvent logEvent = this.entries.get(currentKey);
        if (logEvent == null) return;

        logEvent.finishPause();
        this.flushEntry(logEvent);
        this.entries.remove(this.currentKey);
        this.currentKey = null;
    }

    /**
     * Only unregisters when registered, so stop is harmless when called twice or before start.
     */
    public void stop() {
        if (this.bus.isRegistered(this)) {
            this.bus.unregister(this);
        }
        ((LinkedDevicesSource) this.controller).onStop();
    }

    /**
     * The isRegistered check matters because EventBus rejects registering the same subscriber
     * twice.
     */
    public void start() {
        if (!this.bus.isRegistered(this)) {
            this.bus.register(this);
        }

        LinkedDevicesSource linkedDevicesSource = (LinkedDevicesSource) this.controller;
        linkedDevicesSource.onStart();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(TrackHolder event) {
        // Only index 1 sets the session; other indexes are ignored. This runs on an EventBus
        // background thread.
        if (event.index == 1) {
            setSession(event.track);
        }

    }

    /**
     * Writes a snapshot of the entry unless the last write is too recent. For example, with
     * lastSyncTime 10,000 a call at 13,000 is skipped (3,000 < 5,000) unless forced, and a call at
     * 15,000 writes.
     */
    public final void saveEntry(PlaybackLogEvent event, boolean force) {
        long timestamp = SystemClock.elapsedRealtime();
        boolean isDebounceElapsed = (timestamp - this.lastSyncTime) >= DEBOUNCE_MS;

        if (force || isDebounceElapsed) {
            // finishPause and endOfSession are applied to a separately built event, not to the
            // live entry that keeps tracking.
            PlaybackLogEvent copy = new PlaybackLogEvent(event);
            copy.finishPause();
            copy.endOfSession = true;

            CacheConfig cacheConfig = (CacheConfig) this.storage;
            long now = cacheConfig.store.currentTimeMillis();
            BasePreferences preferences = cacheConfig.prefs;
            String serialized = copy.getName();
            ((PreferenceKeyValueStore) preferences.writer).putString("kol293avl02", serialized);
            // Each writer is reached through the previous preferences' self, and a single flush at
            // the end commits all three strings.
            BasePreferences nextPreferences = preferences.self;
            String serializedWithTime = copy.format(now, true);
            ((PreferenceKeyValueStore) nextPreferences.writer).putString("kol5govadil", serializedWithTime);
            BasePreferences lastPreferences = nextPreferences.self;
            String serializedWithoutTime = copy.format(now, false);
            ((PreferenceKeyValueStore) lastPreferences.writer).putString("kol26askz95", serializedWithoutTime);
            lastPreferences.self.flush();
            this.lastSyncTime = timestamp;
        }
    }

    /**
     * Sets hasPrev on the matching entry; tracks without an entry are ignored.
     */
    public void markTrackReady(ExtendedTrackData mediaItem) {
        String key = AppHelpers.buildVersionString(mediaItem.getTrackType(), mediaItem.getLabel());
        PlaybackLogEvent logEvent = this.entries.get(key);
        if (logEvent != null) {
            logEvent.hasPrev = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(QueueTrackEvent event) {
        ExtendedTrackData track = event.track;
        // encoding is used only by state 11, as the buffered value.
        int index = event.encoding;
        if (track == null) {
            return;
        }

        // States 4, 5, 6, 9, 10 and 11 are routed to handlers; any other state is ignored.
        switch (event.state) {
            case 4:
                onTrackStarted(track, event.trackChangeInfo);
                return;
            case 5:
                onTrackPaused(track);
                return;
            case 6:
                onTrackStopped(track);
                return;
            case 9:
                markTrackEnded(track);
                return;
            case 10:
                markTrackReady(track);
                return;
            case 11:
                onBufferedPosition(track, index);
                return;
        }
    }

    /**
     * Sets hasNext on the matching entry; tracks without an entry are ignored.
     */
    public void markTrackEnded(ExtendedTrackData mediaItem) {
        String key = AppHelpers.buildVersionString(mediaItem.getTrackType(), mediaItem.getLabel());
        PlaybackLogEvent logEvent = this.entries.get(key);
        if (logEvent != null) {
            logEvent.hasNext = true;
        }
    }

    public void dispatchMessage(Message message) {
        // Codes 200, 203, 206 and 211 are routed to handlers; other codes are ignored.
        switch (message.what) {
            case 200:
                onTrackChanged(message);
                break;
            case 203:
                onTrackAdvanced(message);
                break;
            case 206:
                onMediaTime(message);
                break;
            case 211:
                stopCurrent();
                break;
            default:
                break;
        }
    }

    public void onTrackAdvanced(Message message) {
        int after = message.getData().getInt("after");
        if (this.currentKey == null) {
            return;
        }
        PlaybackLogEvent logEvent = this.entries.get(this.currentKey);
        if (logEvent == null) {
            return;
        }
        // Each call counts one seek and forces a save past the debounce, so the count is persisted
        // at once.
        logEvent.seekCount++;
        this.saveEntry(logEvent, true);
    }

    /**
     * Only previous_track affects state; current_track and next_track are read and not used
     * further.
     */
    public void onTrackChanged(Message message) {
        Bundle bundle = message.getData();
        ExtendedTrackData previousTrack = bundle.getParcelable("previous_track");
        ExtendedTrackData currentTrack = bundle.getParcelable("current_track");
        ExtendedTrackData nextTrack = bundle.getParcelable("next_track");

        if (previousTrack != null) {
            String key = AppHelpers.buildVersionString(previousTrack.getTrackType(), previousTrack.getLabel());
            // A previous track that is not the current one has its entry dropped without logging.
            // The current one only gets finishPause and stays tracked.
            if (!TextUtils.equals(this.currentKey, key)) {
                if (this.entries.containsKey(key)) {
                    this.entries.remove(key);
                }
                return;
            }

            PlaybackLogEvent logEvent = this.entries.get(key);
            if (logEvent == null) return;
            logEvent.finishPause();
        }
    }

    public void setSession(TrackInfo newSession) {
        this.session = newSession;
    }

    /**
     * Resumes an existing entry for the track, or creates one, which also becomes current.
     */
    public void onTrackStarted(ExtendedTrackData track, TrackOptions options) {
        String key = AppHelpers.buildVersionString(track.getTrackType(), track.getLabel());
        PlaybackLogEvent logEvent = this.entries.get(key);
        if (logEvent == null) {
            this.createEntry(track, options, this.sourceTag);
            logEvent = this.entries.get(key);
        }

        logEvent.setPaused(false);
        // Sponsored or explicit tracks restart the five-minute timer, so periodic logging counts
        // from this start.
        if (track.isSponsored() || track.isExplicit()) {
            this.handler.removeCallbacks(this.periodicRunnable);
            this.handler.postDelayed(this.periodicRunnable, PERIODIC_DELAY_MS);
        }
    }

    public void onTrackPaused(ExtendedTrackData track) {
        String key = AppHelpers.buildVersionString(track.getTrackType(), track.getLabel());
        PlaybackLogEvent logEvent = this.entries.get(key);
        if (logEvent != null) {
            // A pause always forces a snapshot, so the paused state survives even within the
            // debounce window.
            logEvent.setPaused(true);
            this.saveEntry(logEvent, true);
        }
    }

    /**
     * Closes the previous current entry before creating the new one. The timer is cancelled and
     * the old entry is removed; it is sent, with the new item as currentMedia, only when a session
     * is set, otherwise it is discarded unsent.
     */
    public void createEntry(ExtendedTrackData mediaItem, TrackOptions options, String targetSource) {
        if (this.currentKey != null) {
            this.handler.removeCallbacks(this.periodicRunnable);
            PlaybackLogEvent entry = this.entries.remove(this.currentKey);

            if (entry != null) {
                if (this.session != null) {
                    this.session = null;

                    entry.currentMedia = mediaItem;
                    this.flushEntry(entry);
                }
            }
        }

        List<LinkedDevices> devices = ((LinkedDevicesSource) this.controller).getLinkedDevices(options);

        String trackId = mediaItem.getLabel();
        // A resolved id of "1" or "0" triggers checkTrack and falls back to the label.
        if ("1".equals(trackId) || "0".equals(trackId)) {
            ((TrackEventListener) this.trackUpdater).checkTrack(mediaItem);
            trackId = mediaItem.getLabel();
        }

        PlaybackLogEvent log = new PlaybackLogEvent(
            mediaItem.getTrackType(), trackId,
            ((QueueTrackEntity) mediaItem).repeatMode,
            ((QueueTrackEntity) mediaItem).getTrackInfo(),
            this.trackSource,
            targetSource,
            this.deviceName,
            this.userAgent,
            ((QueueTrackEntity) mediaItem).extras,
            ((UserTokenProvider) this.logStore).getUserToken(),
            new NetworkInfo2(this.deviceInfo.getStateName(), this.deviceInfo.getSubtypeName()),
            this.trackFactory,
            devices);

        // synced records the mapper's verdict for this item.
        log.synced = mapper.apply(mediaItem);
        if (mediaItem.isSponsored() || mediaItem.isExplicit()) {
            // Only sponsored or explicit tracks get a random session id.
            log.sessionId = UUID.randomUUID().toString();
        }

        // The key uses getLabel rather than trackId, matching how every other handler looks
        // entries up.
        String key = AppHelpers.buildVersionString(mediaItem.getTrackType(), mediaItem.getLabel());

        // Applies a buffered value that arrived before this entry existed, for example one sent
        // for the track before playback started.
        Integer codec = this.offsetCache.get(key);
        if (codec != null) {
            log.setMediaFormat(codec);
        }

        this.entries.put(key, log);
        this.currentKey = key;
    }

    /**
     * Sends and removes the matching entry. currentKey is cleared even when the stopped track is
     * not the current one.
     */
    public void onTrackStopped(ExtendedTrackData track) {
        String key = AppHelpers.buildVersionString(track.getTrackType(), track.getLabel());
        PlaybackLogEvent entry = this.entries.get(key);
        if (entry != null) {
            entry.finishPause();
            this.flushEntry(entry);
            this.entries.remove(key);
            this.currentKey = null;
        }
    }

    public void onBufferedPosition(ExtendedTrackData mediaItem, int aacDetails) {
        // Negative values are ignored. A missing entry still gets the cache update, so createEntry
        // can apply the value later.
        if (mediaItem == null || aacDetails <= -1) return;

        String key = AppHelpers.buildVersionString(mediaItem.getTrackType(), mediaItem.getLabel());
        PlaybackLogEvent entry = this.entries.get(key);
        if (entry != null) {
            entry.mediaFormat = aacDetails;
        }

        // LruCache evicts the least recently used key when a ninth is added.
        this.offsetCache.put(key, aacDetails);
    }

    /**
     * For example, 80 ms is dropped, 600 ms is sent as 1,000 ms, and 2,500 ms is sent unchanged.
     * clearCache runs only after a send.
     */
    public final void flushEntry(PlaybackLogEvent entry) {
        // Entries shorter than 100 ms are not sent; shorter than 1 s are rounded up
        if (entry.listenTime < 100L) {
            return;
        }
        if (entry.listenTime < 1000L) {
            entry.listenTime = 1000L;
        }
        this.eventSink.log(entry);
        ((CacheConfig) this.storage).clearCache();
    }

    /**
     * Triggered by message 211; it takes the same steps as stopTracking.
     */
    public void stopCurrent() {
        String key = this.currentKey;
        if (key == null) {
            return;
        }
        PlaybackLogEvent log = this.entries.get(key);
        if (log == null) return;

        log.finishPause();
        this.flushEntry(log);
        this.entries.remove(this.currentKey);
        this.currentKey = null;
    }

    public void onMediaTime(Message message) {
        long mediaTime = message.getData().getLong("media_time");
        if (this.currentKey == null) {
            return;
        }
        PlaybackLogEvent logEvent = this.entries.get(this.currentKey);
        if (logEvent != null) {
            // The save is not forced, so frequent time ticks write a snapshot at most once per
            // DEBOUNCE_MS.
            this.saveEntry(logEvent, false);
        }
    }

    /**
     * Declares no methods. createEntry casts trackUpdater to TrackEventListener to call
     * checkTrack.
     */
    public interface Listener {
    }
}
