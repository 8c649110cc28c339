package app.player;

import c.e.a.c.c.e_2;
import c.e.a.c.q;

/**
 * Renderer callbacks for JukeboxPlayer. Only the audio session id callback has any effect.
 */
public class RendererEventListener implements AudioSessionRenderer.AudioSessionListener {

    public final JukeboxPlayer player;

    public RendererEventListener(JukeboxPlayer player) {
        this.player = player;
    }

    @Override
    public void a(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void a(q format) {
    }

    @Override
    public void a(e_2 counters) {
    }

    @Override
    public void b(e_2 counters) {
    }

    @Override
    public void a(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    /**
     * Stores the new session id. The session is reopened with that id only while playback is on
     * and a track is loaded, and the unplayable flag of the current track is passed along.
     */
    @Override
    public void a(int audioSessionId) {
        JukeboxPlayer.getLogTag(this.player);
        (new Object[1])[0] = Integer.valueOf(audioSessionId);
        JukeboxPlayer.setSessionId(this.player, audioSessionId);
        if (JukeboxPlayer.getPlayer(this.player).b() && JukeboxPlayer.getCurrentTrack(this.player) != null) {
            JukeboxPlayer.getEventCallback(this.player).openSession(JukeboxPlayer.getSessionId(this.player), JukeboxPlayer.isUnplayable(JukeboxPlayer.getCurrentTrack(this.player)));
        }
    }
}
