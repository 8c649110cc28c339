/*
 * Remote message for a single track, built through the context base.
 */
package app.remote.message;

public class TrackRemoteMessage extends ContextRemoteMessage {
    public TrackRemoteMessage(String str) {
        super(str);
    }
}
