/*
 * Checked exception carrying a message for an unavailable network state.
 */
package app.download.error;

public class NetworkUnavailableException extends Exception {
	
	public NetworkUnavailableException(String detailMessage){
		super(detailMessage);
	}
}
