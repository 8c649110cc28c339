/*
 * Holds remote playback state: a context id, track, artist and album text that start empty, and a
 * playing flag starting false.
 */
package app.remote.message;

public class RemoteMessageState {
    public static final String TAG;
    public static RemoteMessageState instance;

    public String contextId;

    public String trackTitle = "";
    public String artistName = "";
    public String albumName = "";
    public boolean playing = false;

    static {
        TAG = "c.c.a.j.o.f";
    }

    public void onMessage(RemoteMessage remoteMessage) {
        String tag = TAG;
    }
}
