package app.jukebox;

import android.content.Context;
import android.content.Intent;

import com.garlemex.core.jukebox.JukeboxService;

/**
 * Flags that determine what kind of playback features should be used.
 */
public class PlaybackFlags2 {

    public final boolean useExoPlayer;
    public final boolean useSony360Audio;

    /**
     * Creates new {@link PlaybackFlags2} object.
     * @param useExoPlayer if true, exoplayer will be used
     * @param useSony360Audio if true, sony 360 will be used
     */
    public PlaybackFlags2(
            final boolean useExoPlayer,
            final boolean useSony360Audio) {

        this.useExoPlayer = useExoPlayer;
        this.useSony360Audio = useSony360Audio;
    }


    /**
     * Wraps playback flags to intent.
     * @param context context to wrap
     * @return intent with playback flags
     */
    public Intent toIntent(final Context context) {
        // These extra keys must match the names later read back through ExtraFlags.getFlag when
        // the service builds its player factory.
        return new Intent(context, JukeboxService.class)
                .putExtra("EXOPLAYER_2", useExoPlayer)
                .putExtra("SONY_360_AUDIO", useSony360Audio);
    }
}
