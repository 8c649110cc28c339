/*
 * Checked exception carrying a message for an unrecognised network state.
 */
package app.download.error;

public class UnknownNetworkStateException extends Exception {
	
	public UnknownNetworkStateException(String detailMessage){
		super(detailMessage);
	}
}
