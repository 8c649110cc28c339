/*
 * A subclass must call isTokenValid before it can act on the session: that call builds the
 * controller, takes the current state and metadata, and registers both the callback and the
 * receiver. unregisterListeners undoes both, and it also runs by itself when the session is
 * destroyed. The receiverRegistered flag keeps the receiver from being unregistered twice.
 */
package app.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.notify.inject.Injector;
import app.notify.inject.InjectorBase;
import app.notify.inject.PlayerContext;

/**
 * Base of the player views (notification, widget): binds a media controller to the session token,
 * keeps the last playback state and metadata and hands each change to updatePlaybackState; the
 * broadcasts the view sends itself come to onReceive.
 */
public abstract class NotificationControllerBase<AContext extends PlayerContext, Inj extends Injector<AContext>>
        implements ServiceBinder<AContext> {

    /**
     * The only action the receiver's filter accepts, so onReceive sees no other broadcast.
     */
    public static final String ACTION_STOP_FOREGROUND = "com.example.player.stop_foreground";

    public final Inj injector;

    /**
     * Set by isTokenValid and cleared by unregisterListeners; together with token it decides
     * whether a rebind is needed.
     */
    public MediaControllerCompat binding;
    public MediaSessionCompat.Token token;
    public MediaControllerCompat.TransportControls viewModel;
    /**
     * Taken from the controller on bind, then replaced by each callback, so updatePlaybackState
     * gets the latest of both even when only one changed.
     */
    public PlaybackStateCompat lastState;
    public MediaMetadataCompat lastMetadata;
    public boolean isStarted;
    /**
     * Set on registration and cleared on the first unregister, so unregisterReceiver runs at most
     * once per registration.
     */
    public boolean receiverRegistered;

    public final MediaControllerCompat.Callback seekBarListener = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            lastState = state;
            updatePlaybackState(lastState, lastMetadata);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            lastMetadata = metadata;
            updatePlaybackState(lastState, lastMetadata);
        }

        @Override
        public void onSessionDestroyed() {
            // A destroyed session clears binding, so the next isTokenValid call binds again even
            // with the same token.
            unregisterListeners();
        }
    };

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One receiver object is used for both registration and unregistration, and each
            // broadcast is passed on to the subclass's onReceive.
            NotificationControllerBase.this.onReceive(context, intent);
        }
    };

    public NotificationControllerBase(Inj injector) {
        this.injector = injector;
    }

    public final AContext getContext() {
        // Any injector that is not an InjectorBase throws ClassCastException here.
        return ((InjectorBase<AContext>) injector).context;
    }

    /**
     * Binds to the session of token (again only when the token changed). False without a context or
     * token.
     */
    public final boolean isTokenValid(MediaSessionCompat.Token token) {
        AContext context = getContext();
        if (context == null || token == null) return false;
        if (binding != null && token.equals(this.token)) return true;
        // The old callback and receiver are dropped first, so a token switch does not leave two of
        // either registered.
        unregisterListeners();
        binding = new MediaControllerCompat(context, token);
        this.token = token;
        viewModel = binding.getTransportControls();
        // Gives the view values before the first callback arrives.
        lastState = binding.getPlaybackState();
        lastMetadata = binding.getMetadata();
        binding.registerCallback(seekBarListener);
        // The broadcast comes from this app's own notification only
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, new IntentFilter(ACTION_STOP_FOREGROUND), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(ACTION_STOP_FOREGROUND));
        }
        receiverRegistered = true;
        return true;
    }

    public final void unregisterListeners() {
        if (binding != null) binding.unregisterCallback(seekBarListener);
        // Clearing token too makes a later isTokenValid with the same token rebind.
        binding = null;
        token = null;
        if (receiverRegistered) {
            // The flag is cleared before the context check, so later calls do not try to
            // unregister again.
            receiverRegistered = false;
            AContext context = getContext();
            if (context != null) context.unregisterReceiver(receiver);
        }
    }
}
