package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * audio renderer. It holds its sample source, stream type and volume; {@link ExoPlayerImpl} plays the source with an
 * ExoPlayer 2 audio renderer and reports the audio session id here, as ExoPlayer 1 did once its audio track was made.
 */
public class MediaCodecAudioTrackRenderer extends MediaCodecTrackRenderer {

    /** Message type of {@link ExoPlayer#sendMessage} that sets the volume (a Float from 0 to 1). */
    public static final int MSG_SET_VOLUME = 1;

    /** Receives the audio output's errors and underruns on the event handler. */
    public interface EventListener extends MediaCodecTrackRenderer.EventListener {
        void onAudioTrackInitializationError(AudioTrack.InitializationException e);

        void onAudioTrackWriteError(AudioTrack.WriteException e);

        void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
    }

    final SampleSource source;
    final int streamType;
    private float volume = 1f;
    private SimpleExoPlayer player;

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector,
                                        boolean playClearSamplesWithoutKeys, Handler eventHandler,
                                        EventListener eventListener, AudioCapabilities audioCapabilities,
                                        int streamType) {
        super(eventHandler);
        this.source = source;
        this.streamType = streamType;
    }

    /** Called with the id of the audio session the output plays in. */
    protected void onAudioSessionId(int audioSessionId) {
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        if (messageType == MSG_SET_VOLUME) {
            volume = (Float) message;
            if (player != null) {
                player.setVolume(volume);
            }
        }
    }

    /** The ExoPlayer 2 instance now playing this renderer's source (null once released). */
    void attach(SimpleExoPlayer player) {
        this.player = player;
        if (player != null) {
            player.setVolume(volume);
            onAudioSessionId(player.getAudioSessionId());
        }
    }
}
