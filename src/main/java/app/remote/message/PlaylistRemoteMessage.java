/*
 * Remote message for a playlist context, built through the context base.
 */
package app.remote.message;

public class PlaylistRemoteMessage extends ContextRemoteMessage {
    public PlaylistRemoteMessage(String str) {
        super(str);
    }
}
