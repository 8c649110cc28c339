/*
 * Remote message for an album context, built through the context base.
 */
package app.remote.message;

public class AlbumRemoteMessage extends ContextRemoteMessage {
    public AlbumRemoteMessage(String str) {
        super(str);
    }
}
