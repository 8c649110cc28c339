/*
 * Remote message signalling a stop, extending the shared message fields.
 */
package app.remote.message;

public class RemoteStopMessage extends RemoteMessage {
    public RemoteStopMessage(String str) {
    }
}
