package app.download.error;

import app.download.DownloadEntry;

/**
 * A factory that returns an instance of the correct {@link Exception} based on the network state.
 */
public class NetworkExceptionFactory {
	
	public static final String TAG = "d";
	
	/**
	 * Returns the exception without throwing it. Every status maps to one, unknown values
	 * included, and the message includes the entry's toString.
	 */
	public Exception createNetworkException(int networkStatus, DownloadEntry item) {
		
		String message = "Network unavailable with networkState = " +
			networkStatus + " , delaying download for " + item;
		
		switch (networkStatus) {
			case 3:
				return new NetworkUnavailableException(message);
			
			case 4:
				return new NetworkSuspendedException(message);
			
			default:
				return  new UnknownNetworkStateException(message);
		}
	}
}
