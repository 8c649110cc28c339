/*
 * Receives audio renderer events for a JukeboxPlayer and ignores all except the session id.
 * onAudioSessionId stores the id on the player. When playback is wanted and a track is loaded, it
 * also opens the audio session at once, passing whether the track is unplayable. AudioSessionTask
 * reaches the player through this class's player field, so a renderer whose task runs must be
 * given a listener of this type.
 */
package app.player;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.Format;

public class RendererEventListener implements AudioSessionRenderer.AudioSessionListener {

    public final JukeboxPlayer player;

    public RendererEventListener(JukeboxPlayer player) {
        this.player = player;
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
    }

    @Override
    public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    public void onAudioSessionId(int audioSessionId) {
        JukeboxPlayer.getLogTag(this.player);
        (new Object[1])[0] = Integer.valueOf(audioSessionId);
        JukeboxPlayer.setSessionId(this.player, audioSessionId);
        if (JukeboxPlayer.getPlayer(this.player).getPlayWhenReady() && JukeboxPlayer.getCurrentTrack(this.player) != null) {
            JukeboxPlayer.getEventCallback(this.player).openSession(JukeboxPlayer.getSessionId(this.player), JukeboxPlayer.isUnplayable(JukeboxPlayer.getCurrentTrack(this.player)));
        }
    }
}
