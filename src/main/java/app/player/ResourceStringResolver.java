/*
 * Builds ExoPlayer's user-agent string for the given context and application name.
 */
package app.player;

import android.content.Context;

public class ResourceStringResolver {
    public String resolveString(Context context, String str) {
        return com.google.android.exoplayer2.util.Util.getUserAgent(context, str);
    }
}
