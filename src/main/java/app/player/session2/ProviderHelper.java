package app.player.session2;

import app.playback.provider.QueueObserver;
import app.jukebox.track.Stats;

/**
 * The player client's view of the stored queue (its position and shuffle state, kept up to date
 * by the provider's notifications).
 */
public final class ProviderHelper extends QueueObserver {

    public ProviderHelper(Stats providerHelper) {
        super(providerHelper);
    }
}
