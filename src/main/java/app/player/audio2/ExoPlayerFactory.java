package app.player.audio2;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.ExoPlayerImpl;

/**
 * A factory for player instances.
 */
public class ExoPlayerFactory {

    /**
     * Creates a new player.
     *
     * @param rendererCount the number of renderers the player should support
     * @return a newly created player instance
     */
    public ExoPlayer create(int rendererCount) {
        // LegacyPlayer asks for one renderer, matching the single renderer it prepares in
        // loadSource.
        return new ExoPlayerImpl(rendererCount, 2500, 5000);
    }

}
