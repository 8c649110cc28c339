package app.player.audio2;

import android.os.Handler;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

/**
 * A factory for {@link AudioTrackRenderer}.
 */
public class MediaSourceFactory {

    /**
     * Creates a new instance of {@link AudioTrackRenderer}.
     *
     * @param mediaSource   the sample source to render
     * @param eventHandler  the {@link Handler} used to process audio source events
     * @param eventListener the {@link AudioTrackRenderer.AudioRendererListener} to be notified
     *                      of audio source events
     * @param loadPriority  the priority to use when loading the audio content
     * @return the newly created audio track renderer instance
     */
    public AudioTrackRenderer create(ExtractorSampleSource mediaSource, Handler eventHandler,
                                     AudioTrackRenderer.AudioRendererListener eventListener, int loadPriority) {
        // LegacyPlayer passes its playback handler here, so eventListener callbacks arrive on the
        // playback thread.
        return new AudioTrackRenderer(mediaSource, eventHandler, eventListener, loadPriority);
    }
}
