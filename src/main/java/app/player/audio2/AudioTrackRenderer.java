package app.player.audio2;

import android.os.Handler;

import c.e.a.b.D;
import c.e.a.b.p;
import c.e.a.b.r;

public class AudioTrackRenderer extends p {

    public final AudioRendererListener listener;

    public AudioTrackRenderer(D sampleSource,
                              Handler eventHandler,
                              AudioRendererListener listener,
                              int streamType) {
        super(sampleSource, r.a, true, eventHandler, listener, null, streamType);
        this.listener = listener;
    }

    public static AudioRendererListener getListener(AudioTrackRenderer renderer) {
        return renderer.listener;
    }

    @Override
    public void a(int bufferSize) {
        // The update is posted rather than called directly, so PositionUpdateRunnable runs on the
        // handler's thread. It is skipped when there is no handler or listener.
        Handler handler = this.r_3;
        if (handler != null && listener != null) {
            handler.post(new PositionUpdateRunnable(this, bufferSize));
        }
    }

    public interface AudioRendererListener extends p.a_2 {
    }
}
