package app.player.audio2;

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
    public c.e.a.b.h_2 create(int rendererCount) {
        // LegacyPlayer asks for one renderer, matching the single renderer it prepares in
        // loadSource.
        return new c.e.a.b.j_2(rendererCount, 2500, 5000);
    }

}
