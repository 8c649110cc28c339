/*
 * Checked exception carrying a message for a suspended network state.
 */
package app.download.error;

public class NetworkSuspendedException extends Exception {
	
	public NetworkSuspendedException(String detailMessage) {
		super(detailMessage);
	}
}
