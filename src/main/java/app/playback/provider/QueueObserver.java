/*
 * Keeps cached copies of queue settings (position, mod flag, shuffle, repeat mode, skips
 * available) in step with the provider's infos table. register watches the infos URI and all its
 * descendants, and callbacks arrive on the main thread. onChange reloads every field when the
 * whole table changes, or only the field named by the last path segment when one key changes. Each
 * value is read from the Stats source, which must be a PlaybackStore. Only a repeat mode change is
 * pushed on to listeners.
 */
package app.playback.provider;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.jukebox.ServiceListenerAdapter;
import app.player.PlaybackState;
import app.jukebox.track.Stats;


import java.util.LinkedList;
import java.util.List;

public class QueueObserver extends ContentObserver {

    public static final String TAG = "c";

    public interface QueueListener {

    }

    /**
     * Entries must be ServiceListenerAdapter instances, because updateRepeatMode casts the list to
     * that type while iterating.
     */
    public final List<QueueListener> listeners = new LinkedList<>();
    public boolean mod = false;
    /**
     * Initial value until updatePos first reads the store.
     */
    public int pos = -42;
    public PlaybackState repeatMode = new PlaybackState(0);
    public final Stats source;
    /**
     * Stays -1 until read. readSkipsAvailable also gives -1 when no setting is stored, and 0 when
     * the setting can't be parsed.
     */
    public long skipsAvailable = -1;



    public QueueObserver( final Stats source) {
        // A handler on the main looper makes onChange run on the main thread.
        super(new Handler(Looper.getMainLooper()));
        this.source = source;
    }

    public void register(Context context) {
       // notifyForDescendants is true, so per-key URIs such as infos/POSITION also reach this
       // observer.
       context.getContentResolver().registerContentObserver(((PlaybackStore)source).contextsTable.infosUri, true, this);
    }

    /**
     * Must be called with a context whose resolver is the one used by register.
     */
    public void unregister(Context context) {
        context.getContentResolver().unregisterContentObserver(this);
    }


    public void updateShuffled() {
        shuffleEnabled = ((PlaybackStore)source).isShuffled();
    }

    public final void updatePos() {
        pos = ((PlaybackStore)source).getPosition();
    }

    public void updateRepeatMode() {
        PlaybackState oldRep = repeatMode;
        repeatMode =((PlaybackStore)source).getRepeatMode();
        // This is a reference comparison. Listeners are told whenever the store returns a
        // different object, even one holding an equal value.
        if (oldRep != repeatMode) {
            for (ServiceListenerAdapter serviceListenerAdapter : (List<ServiceListenerAdapter>) (List) this.listeners) {
                // Each listener asks its service to update playback state, passing the service's
                // current state code.
                serviceListenerAdapter.service.updatePlaybackState(serviceListenerAdapter.service.playbackStateCode);
            }
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Changes without a URI carry nothing to refresh
    }

    public void updateMod() {
        mod = Boolean.parseBoolean(((PlaybackStore)source).getSetting("IS_MOD"));
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        // Null URIs are ignored, as in the one-argument overload.
        if (uri == null) {
            return;
        }
        if (((PlaybackStore)source).contextsTable.infosUri.equals(uri)) {
            refreshAll();
        } else if (((PlaybackStore)source).contextsTable.getUriMatcher().match(uri) == 101) {
            String str = uri.getLastPathSegment();
            switch (str) {
                case "POSITION":
                    updatePos();
                    return;
                case "IS_MOD":
                    updateMod();
                    return;
                case "IS_SHUFFLED":
                    updateShuffled();
                    return;
                case "REPEAT_MODE":
                    updateRepeatMode();
                    return;
                case "SKIPS_AVAILABLE":
                    this.skipsAvailable = readSkipsAvailable();
                    return;
                default:
                    // QUEUE_CLEARED and other keys need no refresh
                    return;
            }
        }
    }

    /**
     * Depth 1 skips the position reload. Other depths reload the same fields as refreshAll, except
     * skipsAvailable.
     */
    public void refresh(int depth) {
        updateMod();
        if (depth != 1) {
            updatePos();
        }
        updateShuffled();
        updateRepeatMode();
    }

    /**
     * Unlike refresh, this also reloads the skips count.
     */
    public void refreshAll(){
        updateMod();
        updatePos();
        updateShuffled();
        updateRepeatMode();
        this.skipsAvailable = readSkipsAvailable();
    }

    /**
     * For example, a stored value of 5 gives 5, a missing setting gives -1, and a value that can't
     * be parsed gives 0.
     */
    private long readSkipsAvailable() {
        String value = ((PlaybackStore)source).getSetting("SKIPS_AVAILABLE");
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            // An unreadable count leaves no skips
            return 0;
        }
    }

    /**
     * Updated by updateShuffled from the store's shuffle flag.
     */
    public boolean shuffleEnabled = false;
}
