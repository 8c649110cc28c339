/*
 * Names each timer thread AudioPlayerTimer; the PlaybackTimer passed in is not kept.
 */
package app.player;

import java.util.concurrent.ThreadFactory;

public class TimerThreadFactory implements ThreadFactory {
    public TimerThreadFactory(PlaybackTimer playbackTimer) {
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AudioPlayerTimer");
    }
}
