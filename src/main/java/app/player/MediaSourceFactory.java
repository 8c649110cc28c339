package app.player;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Builds a new ChainedDataSource for each request. Every source shares this player's jukebox id
 * and the same CacheLayer.
 */
public class MediaSourceFactory implements DataSource.Factory {

    public final JukeboxPlayer player;

    public final CacheLayer streamConfig;

    public MediaSourceFactory(JukeboxPlayer player, CacheLayer streamConfig) {
        this.player = player;
        this.streamConfig = streamConfig;
    }

    @Override
    public DataSource createDataSource() {
        return new ChainedDataSource(JukeboxPlayer.getJukeboxId(this.player), this.streamConfig);
    }
}
