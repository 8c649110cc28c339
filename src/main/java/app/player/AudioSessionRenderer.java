/*
 * Forwards the audio session id that the player hands to this codec-based audio renderer, after
 * the base renderer has handled the message. The id is wrapped in an AudioSessionTask and posted
 * to the supplied handler, so the listener reacts on that handler's thread. The same handler and
 * listener also go to the base class for its own audio events.
 */
package app.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class AudioSessionRenderer extends MediaCodecAudioRenderer {

    public final Handler handler;

    public final AudioSessionListener listener;

    public AudioSessionRenderer(Context context, MediaCodecSelector codecSelector, Handler handler, AudioSessionListener listener) {
        super(context, codecSelector, handler, listener);
        this.handler = handler;
        this.listener = listener;
    }

    public static AudioSessionListener getListener(AudioSessionRenderer renderer) {
        return renderer.listener;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        super.handleMessage(messageType, message);
        // The player hands its audio session id to the renderers by this message
        if (messageType == Renderer.MSG_SET_AUDIO_SESSION_ID) onAudioSessionId((Integer) message);
    }

    /**
     * With a null handler the id is dropped, and no listener ever sees it.
     */
    public void onAudioSessionId(int i) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new AudioSessionTask(this, i));
        }
    }

    public interface AudioSessionListener extends AudioRendererEventListener {
    }
}
