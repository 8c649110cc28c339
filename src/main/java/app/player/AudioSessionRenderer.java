package app.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * Audio renderer that passes audio session id changes to its listener by way of the handler given
 * at construction.
 */
public class AudioSessionRenderer extends MediaCodecAudioRenderer {

    public final Handler handler;

    public final AudioSessionListener listener;

    public AudioSessionRenderer(Context context, MediaCodecSelector codecSelector, Handler handler, AudioSessionListener listener) {
        super(context, codecSelector, null, false, handler, listener, null);
        this.handler = handler;
        this.listener = listener;
    }

    public static AudioSessionListener getListener(AudioSessionRenderer renderer) {
        return renderer.listener;
    }

    @Override
    public void onAudioSessionId(int i) {
        Handler handler = this.handler;
        // Without a handler the session id change is dropped, so the player keeps its old id.
        if (handler != null) {
            handler.post(new AudioSessionTask(this, i));
        }
    }

    public interface AudioSessionListener extends AudioRendererEventListener {
    }
}
