package app.player;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the renderers for the music player.
 * <p>
 * Renderers are generated according to the {@link #enableMpegh} flag.
 * <p>
 * A single audio renderer can be built with {@link #buildAudioRenderer(Context, com.google.android.exoplayer2.mediacodec.MediaCodecSelector, Handler, AudioSessionRenderer.AudioSessionListener)}.
 */
public class RenderersBuilder {

    /**
     * {@code true} adds an {@code MpeghAudioRenderer} to the built renderers when it is available.
     */
    public boolean enableMpegh;

    public static final String TAG = "o";

    /**
     * Constructs a new {@link RenderersBuilder} with provided {@code enableMpegh} flag.
     *
     * @param enableMpegh {@code true} adds an {@code MpeghAudioRenderer} to the built renderers
     *                    when it is available.
     */
    public RenderersBuilder(boolean enableMpegh) {
        this.enableMpegh = enableMpegh;
    }

    /**
     * Builds the primary {@link AudioSessionRenderer}.
     *
     * @param context          Context for initializations
     * @param selector         selector passed to the audio renderer.
     * @param handler          Handler for the event listener.
     * @param audioSessionListener {@code AudioSessionListener} for the event mechanism.
     * @return a new {@code AudioSessionRenderer}.
     */
    public AudioSessionRenderer buildAudioRenderer(Context context, com.google.android.exoplayer2.mediacodec.MediaCodecSelector selector, Handler handler,
            AudioSessionRenderer.AudioSessionListener audioSessionListener) {
        return new AudioSessionRenderer(context, selector, handler, audioSessionListener);
    }


    /**
     * Builds a renderer array.
     * <p>
     * First the given {@code AudioSessionRenderer} instance is added.
     * <p>
     * If {@link #enableMpegh} is set, an {@code MpeghAudioRenderer} is instantiated by reflection
     * and added as well. If its class is not present, only the given renderer is returned.
     *
     * @param context {@code Context} object used for the files path
     * @param provided {@code AudioSessionRenderer} provided
     * @param handler {@code android.os.Handler} handler for the audio renderer
     * @param audioSessionListener {@code AudioSessionListener} for event mechanism.
     *
     * @return a new renderer array.
     */
    public com.google.android.exoplayer2.Renderer []buildRenderers(Context context, AudioSessionRenderer provided, Handler handler,
                            AudioSessionRenderer.AudioSessionListener audioSessionListener) {
        List<com.google.android.exoplayer2.Renderer> ret = new ArrayList<>();
        // The provided renderer is always added first, so it sits at index 0 of the returned
        // array.
        ret.add(provided);
        
        if (enableMpegh) {
            com.google.android.exoplayer2.audio.AudioProcessor [] emptyoArr = new com.google.android.exoplayer2.audio.AudioProcessor[0];
            List<com.google.android.exoplayer2.Renderer> mpegh = new ArrayList<>();

            // The parent of the files directory is passed to the MPEG-H renderer as its String
            // argument.
            String storePath = context.getFilesDir().getParent();
            try {
                // The class is looked up by name, so builds without the extension still work. A
                // ClassNotFoundException leaves only the provided renderer.
                Class ch = Class.forName("com.google.android.exoplayer2.ext.mpegh.MpeghAudioRenderer");
                // The parameter types must match a public constructor exactly. Otherwise
                // getConstructor throws NoSuchMethodException, which the generic catch turns into
                // a RuntimeException.
                Constructor constructor = ch.getConstructor(new Class[]{
                        Handler.class,
                        com.google.android.exoplayer2.audio.AudioRendererEventListener.class,
                        String.class,
                        boolean.class,
                        com.google.android.exoplayer2.audio.AudioProcessor[].class
                });
                com.google.android.exoplayer2.Renderer instance = (com.google.android.exoplayer2.Renderer) constructor.newInstance(handler, audioSessionListener, storePath, true, emptyoArr);
                mpegh.add(instance);
                String tag = TAG;
            } catch (ClassNotFoundException e) {
                String tag = TAG;
                mpegh.clear();
            } catch (Exception e) {
                // Any failure other than a missing class is rethrown unchecked, not silently
                // dropped. This covers a missing constructor, access errors, or the constructor
                // itself throwing.
                throw new RuntimeException("Error instantiating MpeghAudioRenderer", e);
            }

            ret.addAll(mpegh);
        }
        
        // The array holds 1 renderer, or 2 when the MPEG-H renderer was added.
        return ret.toArray(new com.google.android.exoplayer2.Renderer[ret.size()]);
    }
}
