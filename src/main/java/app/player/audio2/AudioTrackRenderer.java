/*
 * A MediaCodec audio renderer on the default codec selector that keeps its listener reachable
 * through getListener, so PositionUpdateRunnable can get to the LegacyPlayer behind it. When the
 * audio session id becomes known, the renderer posts it to the event handler's thread.
 */
package app.player.audio2;

import android.os.Handler;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.SampleSource;

public class AudioTrackRenderer extends MediaCodecAudioTrackRenderer {

    public final AudioRendererListener listener;

    public AudioTrackRenderer(SampleSource sampleSource,
                              Handler eventHandler,
                              AudioRendererListener listener,
                              int streamType) {
        super(sampleSource, MediaCodecSelector.DEFAULT, true, eventHandler, listener, null, streamType);
        this.listener = listener;
    }

    public static AudioRendererListener getListener(AudioTrackRenderer renderer) {
        return renderer.listener;
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        Handler handler = this.eventHandler;
        if (handler != null && listener != null) {
            // Nothing is posted when the handler or the listener is missing, so the session id is
            // then dropped.
            handler.post(new PositionUpdateRunnable(this, audioSessionId));
        }
    }

    public interface AudioRendererListener extends MediaCodecAudioTrackRenderer.EventListener {
    }
}
