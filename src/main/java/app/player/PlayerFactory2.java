/*
 * Builds an ExoPlayer around a renderer array made beforehand. The renderers factory ignores its
 * handler and listener arguments and returns that array as is. The rest of the setup is the
 * default load control, the shared bandwidth meter, the default clock and the calling thread's
 * looper.
 */
package app.player;

import android.content.Context;
import android.os.Looper;

public class PlayerFactory2 {

    public com.google.android.exoplayer2.ExoPlayer createPlayer(
            Context context,
            com.google.android.exoplayer2.Renderer []renderers,
            com.google.android.exoplayer2.trackselection.TrackSelector trackSelector) {

        com.google.android.exoplayer2.DefaultLoadControl loadControl = new com.google.android.exoplayer2.DefaultLoadControl();
        // Uses the calling thread's looper, or the main looper if that thread has none; the built
        // player is tied to this looper.
        Looper playbackLooper = com.google.android.exoplayer2.util.Util.getCurrentOrMainLooper();
        com.google.android.exoplayer2.upstream.BandwidthMeter clock = com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.getSingletonInstance(context);

        // The player gives the renderers its audio session id; they are built already
        com.google.android.exoplayer2.ExoPlayer ret = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(
                context, (handler, video, audio, text, metadata) -> renderers)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(clock)
                .setClock(com.google.android.exoplayer2.util.Clock.DEFAULT)
                .setLooper(playbackLooper)
                .build();

        return ret;
    }
}
