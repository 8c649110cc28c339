/*
 * NetworkException tagged with an integer state, usually built from a connectivity code by
 * forStateCode.
 */
package app.network.exceptions;

public class NetworkStateException extends NetworkException {

    public final int state;

    public NetworkStateException(final int state, final String message,
                                 final Throwable cause) {
        super(message, cause);
        this.state = state;
    }

    /**
     * Tests the two low bits. For example, state 1 gives 1 & 3 = 1, so it counts as offline, while
     * state 0 gives 0.
     */
    public boolean isOffline() {
        return (state & 3) != 0;
    }

    public static NetworkStateException forStateCode(final int state) {
        // Codes -1 and 0 both map to state 0 with different messages, 1 maps to state 1, and 3
        // maps to state 4. Any other code, such as 2, throws IllegalArgumentException.
        switch (state) {
            case -1:
                return new NetworkStateException(0,
                        "State unknown, error unknown", null);
            case 0:
                return new NetworkStateException(0,
                        "State online, error unknown", null);
            case 1:
                return new NetworkStateException(1,
                        "Offline app (Or wanted connection type not available)", null);
            case 3:
                return new NetworkStateException(4,
                        "Forced offline mode enabled", null);
            default: throw new IllegalArgumentException("Unknown network state " + state);
        }
    }

}
