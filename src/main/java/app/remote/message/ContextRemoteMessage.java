/*
 * Common parent for album, playlist and track remote messages.
 */
package app.remote.message;

public class ContextRemoteMessage extends RemoteMessage {
    public ContextRemoteMessage(String str) {
    }
}
