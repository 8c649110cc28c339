package app.player.session2;

import app.core.common.jukebox.ApiSession;
import app.playback.provider.QueueObserver;
import app.jukebox.track.Stats;

public final class ProviderHelper extends QueueObserver implements ApiSession {

    public ProviderHelper(Stats providerHelper) {
        super(providerHelper);
    }
}
