/*
 * Applies queue edits and reads and writes player settings by sending each request through a
 * ContentResolver to URIs held by QueueUris. applyChange dispatches on the request type: delete,
 * reorder, or insert a batch of tracks together with a new context row, then reconcile the stored
 * position and shuffle state. Settings such as POSITION, IS_SHUFFLED and REPEAT_MODE are string
 * key/value rows written by putSetting and read by getSetting. applyChange reads them back between
 * provider calls, so the order of those calls matters.
 */
package app.playback.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.Stats;
import app.jukebox.track.TrackData;
import app.jukebox.track.TrackInfo;
import app.media.store.AudioContextsTable;
import app.media.store.InfoTable;
import app.media.store.QueueTrackDao;
import app.model.entity.batch.TrackGroup;
import app.model.entity.batch.BatchOfTracks;
import app.player.PlaybackState;
import app.timing.Clock;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PlaybackStore implements Stats
{
    public static final String TAG;
    public final QueueCommands stateStore;
    public final QueueUris contextsTable;
    public final ContentResolver resolver;
    
    public PlaybackStore(final ContentResolver resolver, final QueueUris contextsTable) {
        super();
        this.contextsTable = contextsTable;
        this.resolver = resolver;
        this.stateStore = new QueueCommands(this.contextsTable, this.resolver);
    }
    
    /**
     * Returns true when the change was sent to the provider and false when the request is
     * rejected. For types 1 and 5 it may also rewrite playbackState.position, so the caller sees
     * where playback should start.
     */
    public boolean applyChange(final BatchOfTracks<TrackData> trackGroupList, final TrackInfo trackInfo, final app.playback.provider.PlaybackState playbackState, final Clock cacheStore) {
        final String tag = PlaybackStore.TAG;
        switch (playbackState.type) {
            // Types other than 1, 3, 4 and 5 change nothing and report false.
            default: {
                (new Object[1])[0] = playbackState.type;
                return false;
            }
            case 3: {
                // Type 3 deletes at the URI built from fromIndex and the shuffle flag, with no
                // selection, and reports true without checking the deleted count.
                this.resolver.delete(this.contextsTable.getInsertUri(playbackState.fromIndex, playbackState.shuffle), (String)null, (String[])null);
                final String tag2 = PlaybackStore.TAG;
                return true;
            }
            case 4: {
                final List<TrackData> list = (trackGroupList == null) ? null : trackGroupList.getTracks();
                // A reorder goes through the provider's reorder call with the source and
                // destination indices. A request that carries tracks is refused with false.
                if (list == null || list.isEmpty()) {
                    final Bundle bundle = new Bundle(2);
                    bundle.putInt("reorder_original", playbackState.fromIndex);
                    bundle.putInt("reorder_destination", playbackState.toIndex);
                    this.resolver.call(this.contextsTable.baseUri, "reorder", (String)null, bundle);
                    final String tag3 = PlaybackStore.TAG;
                    return true;
                }
                final String tag4 = PlaybackStore.TAG;
                return false;
            }
            case 1:
            case 5: {
                // An insert needs a non-empty batch and a TrackInfo for the context row. If either
                // is missing, the method returns false before anything is written.
                if (trackGroupList == null || trackGroupList.mAllTracks.isEmpty()) {
                    final String tag5 = PlaybackStore.TAG;
                    return false;
                }
                if (trackInfo == null) {
                    final String tag13 = PlaybackStore.TAG;
                    return false;
                }
                final String tag6 = PlaybackStore.TAG;
                final ContentValues contentValues = new ContentValues();
                AudioContextsTable.putValues(contentValues, trackInfo, false, cacheStore);
                // The context row is inserted first so its id can be stored with every queued
                // track. The id is parsed from the last segment of the returned URI. A null URI or
                // a non-numeric segment leaves -1, which returns false before any track is queued.
                final Uri insert = this.resolver.insert(this.contextsTable.getContextsUri(), contentValues);
                long contextId = -1L;
                if (insert != null) {
                    try {
                        contextId = Long.parseLong(insert.getLastPathSegment());
                        final String tag7 = PlaybackStore.TAG;
                        (new Object[1])[0] = contextId;
                    }
                    catch (NumberFormatException ex) {
                        final String tag8 = PlaybackStore.TAG;
                        (new Object[1])[0] = insert;
                        contextId = -1L;
                    }
                }
                if (contextId < 0L) {
                    final String tag9 = PlaybackStore.TAG;
                    return false;
                }
                // queueIndex counts only queued tracks and gives each its place in the new queue,
                // while trackIndex counts every track in the batch. So position is read as an
                // index over all tracks, and targetPosition becomes the matching index over queued
                // ones.
                final int position = playbackState.position;
                final List<ContentValues> valuesList = new ArrayList<ContentValues>(trackGroupList.mTrackCount);
                final Iterator<TrackGroup> iterator = new ArrayList<TrackGroup>(trackGroupList.mGroups).iterator();
                int targetPosition = position;
                boolean added = false;
                int queueIndex = 0;
                int trackIndex = 0;
                // Queue the matching tracks and move the target position back for every skipped track before it.
                while (iterator.hasNext()) {
                    final TrackGroup trackGroup = iterator.next();
                    final Iterator<TrackData> trackIterator = trackGroup.getTracks().iterator();
                    while (trackIterator.hasNext()) {
                        final TrackData trackData = trackIterator.next();
                        // Only tracks for which isHidden returns true are queued. Example:
                        // position 3, tracks 0 to 4, only track 1 skipped; track 1 has trackIndex
                        // 1 <= 3, so targetPosition drops to 2, which is the index track 3 gets
                        // among the queued tracks.
                        if (trackData.isHidden()) {
                            final Integer groupId = trackGroup.groupId;
                            final ContentValues trackValues = new ContentValues();
                            QueueTrackDao.putQueueValues(trackValues, trackData, contextId, queueIndex, groupId);
                            valuesList.add(trackValues);
                            ++queueIndex;
                            added = true;
                        }
                        else if (position != -1 && trackIndex <= position) {
                            --targetPosition;
                        }
                        ++trackIndex;
                    }
                }
                // A skipped track at exactly the requested index also counts, so position 0 with
                // track 0 skipped gives -1. When something was queued, this is reset to 0, the
                // first queued track.
                if (position != -1 && targetPosition == -1 && added) {
                    targetPosition = 0;
                }
                final int size = valuesList.size();
                if (size == 0) {
                    return false;
                }
                // Only a clearing insert rewrites playbackState.position. The old queue is cleared
                // and targetPosition is clamped to the last queued index, so 3 queued tracks with
                // targetPosition 5 give 2. Without clear, position keeps the caller's original
                // value.
                if (playbackState.clear) {
                    this.stateStore.clearQueue(false);
                    int clampedPosition = targetPosition;
                    if (targetPosition >= valuesList.size()) {
                        clampedPosition = valuesList.size() - 1;
                    }
                    playbackState.position = clampedPosition;
                }
                Uri uri;
                // Type 5 goes to uniqueTracksUri. Otherwise fromIndex -1 appends through
                // tracksUri, and -2 inserts just after the stored position; no stored position
                // reads as -1, giving index 0. Any other value is used as the insert index.
                if (playbackState.type == 5) {
                    uri = this.contextsTable.uniqueTracksUri;
                }
                else if (playbackState.fromIndex == -1) {
                    uri = this.contextsTable.tracksUri;
                }
                else if (playbackState.fromIndex == -2) {
                    uri = this.contextsTable.getInsertUri(this.getPosition() + 1, playbackState.shuffle);
                }
                else {
                    uri = this.contextsTable.getInsertUri(playbackState.fromIndex, playbackState.shuffle);
                }
                Uri uri2 = uri;
                // With shuffle and forceFirst, a non-negative position is passed to the provider
                // as the shuffle_forceFirst query parameter.
                if (playbackState.shuffle) {
                    uri2 = uri;
                    if (playbackState.forceFirst) {
                        uri2 = uri;
                        if (playbackState.position >= 0) {
                            uri2 = uri.buildUpon().appendQueryParameter("shuffle_forceFirst", String.valueOf(playbackState.position)).build();
                        }
                    }
                }
                Uri uri3 = uri2;
                // Without shuffle, play_at_position is added only when position is non-negative
                // and differs from the stored position, so the URI stays plain when playback would
                // not move.
                if (!playbackState.shuffle) {
                    uri3 = uri2;
                    if (playbackState.position >= 0) {
                        uri3 = uri2;
                        if (playbackState.position != this.getPosition()) {
                            uri3 = uri2.buildUpon().appendQueryParameter("play_at_position", String.valueOf(playbackState.position)).build();
                        }
                    }
                }
                // The stored position is read before the insert, so the sequential trim below
                // works from the position as it was before the new rows arrived.
                final int previousPosition = this.getPosition();
                final int inserted = this.resolver.bulkInsert(uri3, valuesList.toArray(new ContentValues[size]));
                final String tag10 = PlaybackStore.TAG;
                (new Object[1])[0] = inserted;
                // The trim runs only when every row was inserted and a position existed. With
                // previousPosition 4 and 3 tracks, it calls clearFromPosition(8).
                if (playbackState.sequential && size == inserted && previousPosition >= 0) {
                    this.stateStore.clearFromPosition(previousPosition + size + 1);
                }
                // Shuffle state is reconciled after the insert. If the queue is already shuffled,
                // targetPosition goes to the provider as original_position, and the resulting
                // stored position is copied into playbackState.position. If shuffle is wanted but
                // off, targetPosition is stored as POSITION before shuffle() is called, and
                // position becomes 0. If the request is unshuffled but the queue is shuffled,
                // unshuffle runs only for a clearing insert.
                if (playbackState.shuffle && this.isShuffled()) {
                    final Bundle bundle2 = new Bundle(1);
                    bundle2.putInt("original_position", targetPosition);
                    this.resolver.call(this.contextsTable.baseUri, "set_position_from_origin_position", (String)null, bundle2);
                    playbackState.position = this.getPosition();
                }
                else if (playbackState.shuffle != this.isShuffled()) {
                    if (playbackState.shuffle) {
                        final String tag11 = PlaybackStore.TAG;
                        this.setPosition(targetPosition);
                        this.shuffle();
                        playbackState.position = 0;
                    }
                    else if (playbackState.clear) {
                        this.unshuffle();
                    }
                }
                final String tag12 = PlaybackStore.TAG;
                return true;
            }
        }
    }
    
    /**
     * Repeat mode is stored as the toString form of app.player.PlaybackState and rebuilt from that
     * string. Without a stored value, the no-argument constructor is used.
     */
    public PlaybackState getRepeatMode() {
        final String setting = this.getSetting("REPEAT_MODE");
        if (setting != null) {
            return new PlaybackState(setting);
        }
        return new PlaybackState();
    }
    
    /**
     * A missing setting gives null, which Boolean.parseBoolean reads as false, so an unset flag
     * means not shuffled.
     */
    public boolean isShuffled() {
        return Boolean.parseBoolean(this.getSetting("IS_SHUFFLED"));
    }
    
    public void shuffle() {
        this.resolver.call(this.contextsTable.baseUri, "shuffle", (String)null, (Bundle)null);
    }
    
    public void unshuffle() {
        this.resolver.call(this.contextsTable.baseUri, "unshuffle", (String)null, (Bundle)null);
    }
    
    public void setPosition(final int position) {
        this.putSetting("POSITION", Integer.toString(position));
    }
    
    /**
     * A missing or unparsable POSITION gives -1, which applyChange treats as having no current
     * position.
     */
    public int getPosition() {
        final String setting = this.getSetting("POSITION");
        if (setting != null) {
            try {
                return Integer.parseInt(setting);
            }
            catch (NumberFormatException ex) {
                final String tag = PlaybackStore.TAG;
            }
        }
        return -1;
    }
    
    public void setModified(final boolean modified) {
        this.putSetting("IS_MOD", Boolean.toString(modified));
    }
    
    public void setRepeatMode(final PlaybackState repeatMode) {
        this.putSetting("REPEAT_MODE", repeatMode.toString());
    }
    
    public void setSkipsAvailable(final long skips) {
        this.putSetting("SKIPS_AVAILABLE", Long.toString(skips));
    }
    
    /**
     * Each setting goes through InfoTable.putValues into a key/value row inserted at infosUri.
     * Values are always strings, so callers convert numbers and booleans with toString.
     */
    public final void putSetting(final String key, final String value) {
        final ContentValues contentValues = new ContentValues();
        InfoTable.putValues(contentValues, key, value, true);
        this.resolver.insert(this.contextsTable.infosUri, contentValues);
    }
    
    /**
     * Any exception from the query or the read is swallowed and yields null, as does an empty
     * result. The cursor goes to closeQuietly in finally on every path.
     */
    public String getSetting(final String key) {
        Cursor query = null;
        String value = null;
        try {
            query = this.resolver.query(this.contextsTable.getInfoUri(key), (String[])null, (String)null, (String[])null, (String)null);
            if (query != null && query.moveToFirst()) {
                value = InfoTable.newCursorFactory(query).readModel().value;
            }
        }
        catch (Exception ex) {
            final String tag = PlaybackStore.TAG;
            (new Object[1])[0] = key;
        }
        finally {
            StringUtils.closeQuietly(query);
        }
        return value;
    }
    
    public void updateItem(final ExtendedTrackData extendedTrackData) {
        final ContentValues contentValues = new ContentValues();
        QueueTrackDao.putTrackValues(contentValues, extendedTrackData, true);
        // Rows are matched on both mediaId, taken from getId, and mediaType, taken from getPath,
        // so only queue tracks where both values are equal are updated.
        this.resolver.update(this.contextsTable.tracksUri, contentValues, String.format(Locale.US, "%s=? AND %s=?", QueueTrackDao.QueueTrackColumns.mediaId.name, QueueTrackDao.QueueTrackColumns.mediaType.name), new String[] { extendedTrackData.getId(), extendedTrackData.getPath() });
    }
    
    public int insertValues(final ContentValues... array) {
        // An empty array returns 0 without a provider call.
        if (array.length > 0) {
            return this.resolver.bulkInsert(this.contextsTable.infosUri, array);
        }
        return 0;
    }
    
    public int removeKeys(final String... stringArray) {
        // Keys are removed through the provider's remove_keys call, which reports the count in its
        // rows entry. An empty array or a null result gives 0.
        if (stringArray.length > 0) {
            final Bundle bundle = new Bundle();
            bundle.putStringArray("keys", stringArray);
            final Bundle call = this.resolver.call(this.contextsTable.baseUri, "remove_keys", (String)null, bundle);
            if (call != null) {
                return call.getInt("rows", 0);
            }
        }
        return 0;
    }
    
    static {
        TAG = "e";
    }
}
