package app.player.audio2;

import app.player.PlaybackController;

/**
 * A factory for {@link PlaybackController}.
 */
public interface PlayerFactory {

    /**
     * Creates a new instance.
     *
     * @param id the identifier, used in the log prefix
     * @return a new {@link PlaybackController} instance
     */
    PlaybackController createPlayer(int id);

}
