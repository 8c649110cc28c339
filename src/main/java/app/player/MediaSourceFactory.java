package app.player;

import c.e.a.c.l.j_2;

/**
 * Builds a new ChainedDataSource for each request. Every source shares this player's jukebox id
 * and the same StreamConfig.
 */
public class MediaSourceFactory implements j_2.a_2 {

    public final JukeboxPlayer player;

    public final StreamConfig streamConfig;

    public MediaSourceFactory(JukeboxPlayer player, StreamConfig streamConfig) {
        this.player = player;
        this.streamConfig = streamConfig;
    }

    @Override
    public j_2 a() {
        return new ChainedDataSource(JukeboxPlayer.getJukeboxId(this.player), this.streamConfig);
    }
}
