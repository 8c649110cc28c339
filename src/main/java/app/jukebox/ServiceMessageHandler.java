package app.jukebox;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.async.WeakHandler;
import app.time.MillisDuration;
import app.player.listener.PlaybackListener;
import app.player.session.PlaybackExtension;
import jukebox.history.PlayableItem;
import jukebox.history.SkipHistoryState;
import c.c.a.j.download.TrackParcelable;
import app.jukebox.track.TrackData;
import com.garlemex.core.jukebox.JukeboxService;

/**
 * Translates Message codes sent to the jukebox service into calls on the JukeboxService target,
 * reading each call's arguments from the message's data Bundle. Each recognised what value returns
 * true, even when a needed argument is missing and no call is made; any other value returns false.
 * Only code 3 replies, sending a message with what 4 back to the sender's replyTo messenger.
 */
public class ServiceMessageHandler extends WeakHandler {

    public static final String TAG = "B";

    public ServiceMessageHandler(Looper looper, JukeboxService target) {
        super(looper, target);
    }

    @Override
    public boolean filterMessage(Message msg, Object target) {
        JukeboxService service = (JukeboxService) target;
        switch (msg.what) {

            case 100: {
                // Message.getData creates an empty Bundle when none was attached, so absent keys
                // read the defaults given here. Those are not instant, position -1, time 0, stream
                // type 3, not at start-up, an empty tag and edit type 0.
                Bundle bundle = msg.getData();
                boolean play_flag = bundle.getBoolean("start_instantly", false);
                int pos = bundle.getInt("position", -1);
                int time_ms = bundle.getInt("media_time", 0);
                int stream_type = bundle.getInt("stream_type", 3);
                boolean fromStartUp = bundle.getBoolean("key_load_at_start_up", false);
                String startTag = bundle.getString("tag", "");
                int editType = bundle.getInt("queue_edit_type", 0);
                service.restoreState(play_flag, pos, time_ms, stream_type, fromStartUp, startTag, editType);
                return true;
            }
            case -9: {
                service.stopSelf();
                return true;
            }
            case 3: {
                Messenger messenger = msg.replyTo;
                // Without a replyTo messenger there is nobody to answer, so the request is dropped
                // but still reported as handled.
                if (messenger != null) {
                    Bundle bundle = new Bundle(1);
                    bundle.putParcelable("media_session_token", service.getSessionToken());
                    // The reply uses what 4 and a one-entry Bundle holding the session token under
                    // media_session_token.
                    Message message = Message.obtain(null, 4);
                    message.setData(bundle);
                    try {
                        messenger.send(message);
                    } catch (RemoteException e) {
                        // The client is no longer reachable; nothing to send.
                    }
                }
                return true;
            }
            case 1: {
                // replyTo is passed as given, so a message without a sender messenger passes null
                // to addMessenger.
                service.addMessenger(msg.replyTo);
                return true;
            }
            case -20: {
                service.markPlaying();
                return true;
            }
            case 207: {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    // next_track is read as TrackData; when it is absent or null, no track is
                    // played.
                    TrackData track = (TrackData) bundle.getParcelable("next_track");
                    if (track != null) {
                        service.playTrack(track);
                    }
                }
                return true;
            }
            case 209: {
                service.releasePlayer();
                return true;
            }
            case 218: {
                service.requestStop();
                return true;
            }
            case 500: {
                service.resetPlayback();
                return true;
            }
            case 401: {
                // A missing is_offline key reads as false, as do the booleans in cases 50 and 106.
                service.setOfflineMode(msg.getData().getBoolean("is_offline"));
                return true;
            }
            case 50: {
                service.setResumeOnFocus(msg.getData().getBoolean("resume_after_phone_call"));
                return true;
            }
            case 212: {
                Bundle bundle = msg.getData();
                // The Bundle's class loader is set first so the app's Parcelable classes can be
                // found while unparcelling. Cases 2 and 101 do the same with this loader, and 300
                // and 304 with their own types' loaders.
                bundle.setClassLoader(TrackParcelable.class.getClassLoader());
                service.setPlaybackExtension((PlaybackExtension) bundle.getParcelable("key_playback_state_interceptor"));
                return true;
            }
            case 213: {
                service.setSessionExtras(msg.getData());
                return true;
            }
            case 214: {
                service.setErrorMessage(msg.getData().getString("error"));
                return true;
            }
            case 215: {
                service.refreshState();
                return true;
            }
            case 216: {
                service.setPlaybackListener((PlaybackListener) msg.getData().getParcelable("channel_policy"));
                return true;
            }
            case 300: {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    bundle.setClassLoader(SkipHistoryState.class.getClassLoader());
                    // Nothing is restored when the key is missing or holds null, yet the message
                    // still counts as handled.
                    if (bundle.containsKey("user_rights_policy")) {
                        SkipHistoryState policy = (SkipHistoryState) bundle.getParcelable("user_rights_policy");
                        if (policy != null) {
                            service.restoreSkipState(policy);
                        }
                    }
                }
                return true;
            }
            case 304: {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    bundle.setClassLoader(PlayableItem.class.getClassLoader());
                    if (bundle.containsKey("user_explicit_policy")) {
                        PlayableItem policy = (PlayableItem) bundle.getParcelable("user_explicit_policy");
                        if (policy != null) {
                            service.restoreHistory(policy);
                        }
                    }
                }
                return true;
            }
            case 2: {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    bundle.setClassLoader(TrackParcelable.class.getClassLoader());
                    TrackParcelable factory = (TrackParcelable) bundle.getParcelable("track_url_factory");
                    if (factory != null) {
                        service.setCacheCallback(factory);
                    }
                }
                return true;
            }
            case 107: {
                // Two values go to scheduleTask, an int under duration and a long under
                // timer_duration, each 0 when missing.
                service.scheduleTask(msg.getData().getInt("duration"),
                        msg.getData().getLong("timer_duration"));
                return true;
            }
            case 108: {
                service.cancelSleepTimer();
                return true;
            }
            case 109: {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    // A missing volume key reads as 0.0f.
                    service.setVolumeFromDevice(bundle.getFloat("volume"));
                }
                return true;
            }

            case 104: {
                Bundle bundle = msg.getData();
                // With blind_test_enabled true, the four blind test strings become custom
                // metadata, with any missing one passed as null. False or absent clears the
                // metadata.
                if (bundle.getBoolean("blind_test_enabled")) {
                    service.setCustomMetadata(bundle.getString("blind_test_track"),
                            bundle.getString("blind_test_album"),
                            bundle.getString("blind_test_artist"),
                            bundle.getString("blind_test_cover")
                    );
                } else {
                    service.clearCustomMetadata();
                }
                return true;
            }

            case 106: {
                service.setEqualizerEnabled(msg.getData().getBoolean("equalizer_enabled"));
                return true;
            }

            case 400: {
                service.stopPlayback();
                return true;
            }
            case 105: {
                // The int is widened to long before wrapping. For example, duration 90000 gives
                // MillisDuration(90000), and a missing key gives 0.
                long time = msg.getData().getInt("duration");
                service.setSleepTimer(new MillisDuration(time));
                return true;
            }
            case 102: {
                // Codes 102, 103, 105 and 107 all read the same duration key, used here as
                // renderer state and in 103 as the seek target.
                service.setRendererState(msg.getData().getInt("duration"));
                return true;
            }
            case 103: {
                service.onSeekTo(msg.getData().getInt("duration"));
                return true;
            }
            case 303: {
                service.clearQueue();
                return true;
            }
            case 101: {
                Bundle bundle = msg.getData();
                bundle.setClassLoader(TrackParcelable.class.getClassLoader());
                // goto_track is cast to MediaItemBase; a missing or null item does nothing.
                MediaItemBase item = (MediaItemBase) bundle.getParcelable("goto_track");
                if (item != null) {
                    service.handleMediaItem(item);
                }
                return true;
            }

            default:
                // Unknown codes return false, so the message is reported as not handled here.
                return false;
        }
    }
}
