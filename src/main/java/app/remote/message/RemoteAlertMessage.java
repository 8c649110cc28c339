/*
 * Remote message carrying an alert, extending the shared message fields.
 */
package app.remote.message;

public class RemoteAlertMessage extends RemoteMessage {
    public RemoteAlertMessage(String str) {
    }
}
