package app.player.controller;

import android.content.Context;

import app.jukebox.MainHandlerProvider;
import app.jukebox.messaging.MessengerClient;
import app.jukebox.track.Stats;
import app.logging.Logger;
import app.playback.status.PlaybackTracker;
import app.timing.Clock;
import c.c.a.j.download.TrackParcelable;

/**
 * The player client the app builds and starts (AppModule, SonyApp): the message-based controller
 * of MockedPlayerController under the name its callers use.
 */
public class PlayerController2 extends MockedPlayerController {

    public PlayerController2(Context context, MessengerClient jukeboxServiceMessenger,
            MainHandlerProvider playerControllerExecutorFactory, Stats audioQueueProviderHelper,
            TrackParcelable trackURLFactory, Clock serverTimeProvider, PlaybackTracker logsHelper, Logger logger) {
        super(context, jukeboxServiceMessenger, playerControllerExecutorFactory, audioQueueProviderHelper,
                trackURLFactory, serverTimeProvider, logsHelper, logger);
    }
}
