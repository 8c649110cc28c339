/*
 * Bridges media session callbacks to a PlaybackController and to local broadcasts. Play, pause,
 * skip, stop and seek forward to the controller, which is held only weakly, so these callbacks do
 * nothing once it has been collected. Media button intents are decoded into those same callbacks
 * according to the actions the controller's playback state allows, with lastClickTime tracking
 * play/pause presses for double-click skipping. Search, media id, URI and custom action requests
 * are re-sent as local broadcast intents carrying their arguments as extras.
 */
package app.jukebox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class MediaSessionCallback extends MediaSessionCompat.Callback {

    /**
     * This is the contract the callbacks drive; getPlaybackState supplies the allowed actions and
     * the state used when decoding media buttons.
     */
    public interface PlaybackController {
        void onPlay(boolean startInstantly);

        void onSkipNext();

        void onSkipPrevious();

        void onStop();

        void onSeekTo(long pos);

        void onFinished();

        PlaybackStateCompat getPlaybackState();
    }

    public static final String TAG = "i";

    /**
     * 500 ms; two play/pause presses closer together than this count as a double click.
     */
    public static final long DOUBLE_CLICK_TIMEOUT_MS = TimeUnit.MILLISECONDS.toMillis(500);

    /**
     * Held weakly so this callback does not keep the controller alive. Each callback reads it once
     * and returns early when it has been cleared.
     */
    public final WeakReference<PlaybackController> controllerRef;

    public final androidx.localbroadcastmanager.content.LocalBroadcastManager receiver;

    /**
     * Time of the first press of a possible double click, in elapsedRealtime milliseconds, or -1
     * when none is pending.
     */
    public long lastClickTime = -1L;

    public MediaSessionCallback(
            final PlaybackController controller,
            final androidx.localbroadcastmanager.content.LocalBroadcastManager receiver) {
        this.controllerRef = new WeakReference<>(controller);
        this.receiver = receiver;
    }

    @Override
    public void onSkipToNext() {
        final PlaybackController controller = controllerRef.get();
        if (controller == null) {
            return;
        }
        controller.onSkipNext();
    }

    @Override
    public void onStop() {
        final PlaybackController controller = controllerRef.get();
        if (controller == null) {
            return;
        }
        controller.onStop();
    }

    @Override
    public void onPlay() {
        final PlaybackController controller = controllerRef.get();
        if (controller == null) {
            return;
        }
        controller.onPlay(true);
    }

    @Override
    public void onPause() {
        final PlaybackController controller = controllerRef.get();
        if (controller == null) {
            return;
        }
        // A pause request is forwarded as onFinished, since the controller declares no pause
        // method.
        controller.onFinished();
    }

    @Override
    public void onSkipToPrevious() {
        final PlaybackController controller = controllerRef.get();
        if (controller == null) {
            return;
        }
        controller.onSkipPrevious();
    }

    @Override
    public void onSeekTo(final long pos) {
        final PlaybackController controller = controllerRef.get();
        if (controller == null) {
            return;
        }
        controller.onSeekTo(pos);
    }

    /**
     * Handles press of the headphone button.
     * Play and pause keys are dispatched according to the available actions;
     * two such presses within DOUBLE_CLICK_TIMEOUT_MS also skip to the next item.
     * @param mediaButtonEvent key event.
     * @return handled or not
     */
    @Override
    public boolean onMediaButtonEvent(final Intent mediaButtonEvent) {
        // A cleared controller, another intent action, a missing key event or a non-down action
        // all return false. Key-up events therefore never reach the switch.
        final PlaybackController controller = controllerRef.get();
        if (controller == null) {
            return false;
        }
        if (!Intent.ACTION_MEDIA_BUTTON.equals(mediaButtonEvent.getAction())) {
            return false;
        }

        final KeyEvent ke =
                mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (ke == null) {
            return false;
        }
        if (ke.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        final PlaybackStateCompat stateObj = controller.getPlaybackState();

        // Without a playback state no action bits are set, so every key below does nothing but is
        // still reported as handled.
        final long validActions = (stateObj == null) ? 0 : stateObj.getActions();
        boolean isHandled = false;
        // Only play and pause keys take part in double click detection
        boolean isPlayPauseKey = false;
        // Stays true unless a press opens a new double-click window; when true, the pending click
        // is cleared at the end.
        boolean isExtraCode = true;

        final int keyCode = ke.getKeyCode();

        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                // Without a state the player counts as not playing, so the key tries to play.
                final boolean isPlaying = stateObj != null ? stateObj.getState() == PlaybackStateCompat.STATE_PLAYING : false;
                final boolean hasPlayOrPause =
                        (validActions & (PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PLAY_PAUSE)) != 0;
                final boolean hasPause =
                        (validActions & (PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE)) != 0;
                final boolean hasStop =
                        (validActions & PlaybackStateCompat.ACTION_STOP) != 0;

                // While playing, pause is preferred and stop is the fallback; while not playing,
                // only play is tried, allowed by either ACTION_PLAY or ACTION_PLAY_PAUSE.
                if (isPlaying) {
                    if (hasPause) {
                        onPause();
                    } else if (hasStop) {
                        onStop();
                    }
                } else {
                    if (hasPlayOrPause) {
                        onPlay();
                    }
                }

                isHandled = true;
                isPlayPauseKey = true;
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                if ((validActions & PlaybackStateCompat.ACTION_PAUSE) != 0) {
                    onPause();
                } else if ((validActions & PlaybackStateCompat.ACTION_STOP) != 0) {
                    onStop();
                }
                isHandled = true;
                isPlayPauseKey = true;
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PLAY: {
                if ((validActions & PlaybackStateCompat.ACTION_PLAY) != 0) {
                    onPlay();
                }
                isHandled = true;
                isPlayPauseKey = true;
                break;
            }
            // Fast forward and rewind are consumed without any action.
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                isHandled = true;
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_REWIND: {
                isHandled = true;
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_NEXT: {
                if ((validActions & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
                    onSkipToNext();
                }
                isHandled = true;
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                if ((validActions & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
                    // Calls the controller directly, with the same effect as onSkipToPrevious.
                    final PlaybackController playbackController = controllerRef.get();
                    if (playbackController != null) {
                        playbackController.onSkipPrevious();
                    }
                }
                isHandled = true;
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_STOP: {
                if ((validActions & PlaybackStateCompat.ACTION_STOP) != 0) {
                    onStop();
                }
                isHandled = true;
                break;
            }
        }

        // Double-click detection runs after the key's own action, so a quick second press first
        // toggles play/pause and then skips. Widget presses are excluded. For example, a press at
        // 10000 ms records 10000; a press at 10300 is 300 < 500, so it skips if allowed and clears
        // the pending time; a press at 10600 would instead start a new window.
        if (isPlayPauseKey && !mediaButtonEvent.getBooleanExtra("is_triggered_by_widget", false)) {
            final long eventTime = SystemClock.elapsedRealtime();
            if (lastClickTime < 0) {
                lastClickTime = eventTime;
                isExtraCode = false;
            } else if (eventTime - lastClickTime < DOUBLE_CLICK_TIMEOUT_MS) {
                if ((validActions & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
                    onSkipToNext();
                }
            } else {
                lastClickTime = eventTime;
                isExtraCode = false;
            }
        }
        // Reached after a double click, for every key other than play and pause, and for widget
        // presses, so any of these cancels a pending first click.
        if (isExtraCode) {
            lastClickTime = -1;
        }
        return isHandled;
    }

    @Override
    public void onSkipToQueueItem(final long id) {
        // Each of these requests is rebroadcast locally, with an intent action naming the request
        // and the arguments as extras, for any local receiver of that action.
        final Intent intent = new Intent("skipToQueueItem");
        intent.putExtra("queueItemId", id);
        receiver.sendBroadcast(intent);
    }

    @Override
    public void onPlayFromSearch(final String query, final Bundle extras) {
        final Intent intent = new Intent("playFromSearch");
        intent.putExtra("query", query);
        intent.putExtra("extras", extras);
        receiver.sendBroadcast(intent);
    }

    @Override
    public void onPlayFromMediaId(final String mediaId, final Bundle extras) {
        final Intent intent = new Intent("playFromMediaId");
        intent.putExtra("mediaId", mediaId);
        intent.putExtra("extras", extras);
        receiver.sendBroadcast(intent);
    }

    @Override
    public void onPrepareFromUri(final Uri uri, final Bundle extras) {
        final Intent intent = new Intent("prepareFromUri");
        intent.putExtra("uri", uri);
        intent.putExtra("extras", extras);
        receiver.sendBroadcast(intent);
    }

    @Override
    public void onPlayFromUri(final Uri uri, final Bundle extras) {
        final Intent intent = new Intent("playFromUri");
        intent.putExtra("uri", uri);
        intent.putExtra("extras", extras);
        receiver.sendBroadcast(intent);

    }

    @Override
    public void onCustomAction(final String action, final Bundle extras) {
        // The custom action string itself becomes the intent action, so a receiver must listen for
        // that exact name.
        final Intent intent = new Intent(action);
        intent.putExtra("extras", extras);
        receiver.sendBroadcast(intent);
    }
}
