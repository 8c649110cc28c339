/*
 * Carries one audio session id from the renderer to the player on the handler thread. run reaches
 * the player through the renderer's listener, cast to RendererEventListener, so a renderer built
 * with any other listener type fails here with a ClassCastException. It stores the id on the
 * player, then opens the audio session only when playback is wanted and a track is loaded, passing
 * whether that track is unplayable.
 */
package app.player;

public class AudioSessionTask implements Runnable {

    public final AudioSessionRenderer renderer;

    public final int audioSessionId;

    public AudioSessionTask(AudioSessionRenderer renderer, int audioSessionId) {
        this.renderer = renderer;
        this.audioSessionId = audioSessionId;
    }

    @Override
    public void run() {
        AudioSessionRenderer.AudioSessionListener listener = AudioSessionRenderer.getListener(this.renderer);
        int audioSessionId = this.audioSessionId;
        RendererEventListener rendererEventListener = (RendererEventListener) listener;
        JukeboxPlayer.getLogTag(rendererEventListener.player);
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(audioSessionId);
        JukeboxPlayer.setSessionId(rendererEventListener.player, audioSessionId);
        if (JukeboxPlayer.getPlayer(rendererEventListener.player).getPlayWhenReady() && JukeboxPlayer.getCurrentTrack(rendererEventListener.player) != null) {
            JukeboxPlayer.getEventCallback(rendererEventListener.player).openSession(JukeboxPlayer.getSessionId(rendererEventListener.player), JukeboxPlayer.isUnplayable(JukeboxPlayer.getCurrentTrack(rendererEventListener.player)));
        }
    }
}
