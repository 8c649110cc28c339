/*
 * Turns failures into ErrorState values. fromThrowable is the entry point: it searches a
 * CompositeException member by member through fromSpongeException, and the first member that maps
 * to a state wins. Any other throwable becomes an AlbumsSection carrying its message.
 * fromSpongeException picks a subtype from the ApiException error type and maps offline
 * network-state failures to ShowsSection. Otherwise it walks down the cause chain, and it returns
 * null when nothing matches.
 */
package app.content.model;

import app.api.error.ApiException;

import app.net.contract.RequestContract;

import app.network.exceptions.CompositeException;
import app.network.exceptions.NetworkException;
import app.network.exceptions.NetworkStateException;

import kotlin.jvm.internal.Intrinsics;

public class ErrorState implements RequestContract {

    public ErrorState(String message) {
    }
    /*
     Transfer all exception to a model
     */

    public static final ErrorState fromThrowable(Throwable throwable) {
        // A null argument is reported through Intrinsics.throwJavaNpe, which throws; the throw
        // null after it keeps the branch from falling through.
        if (throwable == null) {
            Intrinsics.throwJavaNpe("throwable");
            throw null;
        }

        // Members are tried in list order. If a ServerError ApiException comes before an offline
        // NetworkStateException, the PlaylistsSection for the first is returned and the second is
        // never examined.
        if (throwable instanceof CompositeException) {
            for (NetworkException spongeException : ((CompositeException) throwable).exceptions) {
                Intrinsics.checkExpressionValueIsNotNull(spongeException, "spongeException");
                ErrorState exceptionState = ErrorState.fromSpongeException(spongeException);
                if (exceptionState != null) {
                    return exceptionState;
                }
            }
        } else {
            // A null message becomes an empty string, so this branch never builds its state from
            // null.
            String errorMessage = throwable.getMessage();
            if (errorMessage == null) {
                errorMessage = "";
            }

            ErrorState exceptionState = new AlbumsSection(errorMessage);
            return exceptionState;

        }
        // Reached only when every member maps to null, which includes an empty composite.
        return new AlbumsSection(null);
    }


    /**
     * Returns null when the exception is neither an ApiException nor an offline network-state
     * failure, and no NetworkException in its cause chain maps to a state; fromThrowable then
     * moves on to the next member.
     */
    public static final ErrorState fromSpongeException(NetworkException cause)
    {
        ErrorState exceptionState = null;
        if (cause instanceof ApiException) {
            ApiException localException = (ApiException)cause;
            if (localException == null) {
                Intrinsics.throwJavaNpe("cause");
                throw null;
            }

            ApiException.ErrorType localErrorType = localException.type;
            // NOT_CHANGED_ERROR, PARSING_INVALID, UNKNOWN and any type not listed all give
            // AlbumsSection.
            switch (localErrorType) {
                case SERVER_ERROR:
                    exceptionState = new PlaylistsSection(localException.message);
                    break;
                case INVALID_CREDENTIALS:
                    exceptionState = new SuggestionsSection(localException.message);
                    break;
                case PERMISSION_ERROR:
                    exceptionState = new RecentSection(localException.message);
                    break;
                case NOT_CHANGED_ERROR:
                    exceptionState = new AlbumsSection(localException.message);
                    break;
                case PARSING_INVALID:
                    exceptionState = new AlbumsSection(localException.message);

                    break;
                case NO_RESULT_ERROR:
                    exceptionState = new TracksSection(localException.message);
                    break;
                case EXPIRED_SESSION:
                    exceptionState = new FavoritesSection(localException.message);
                    break;
                case UNKNOWN:
                    exceptionState = new AlbumsSection(localException.message);
                    break;
                case DATA_ERROR:
                    exceptionState = new ArtistsSection(localException.message);
                    break;
                default:
                    exceptionState = new AlbumsSection(localException.message);
            }
            return exceptionState;
        }
        if (cause instanceof NetworkStateException) {
            NetworkStateException localStateException = (NetworkStateException)cause;
            // Either condition is enough. A NetworkStateException matching neither goes on to the
            // cause check below.
            if ((localStateException.isOffline()) ||
                    ((localStateException.state & 4) != 0)) {
                return new ShowsSection(cause.getMessage());
            }
        }

        if (cause.getCause() != null) {
            Throwable cause1 = cause.getCause();
            // Skipping a cause that is the exception itself stops a self-referencing throwable
            // from recursing forever; a cause that is not a NetworkException leaves the result
            // null.
            if (cause1 != cause) {
                if (cause1 instanceof NetworkException) {
                    exceptionState = ErrorState.fromSpongeException((NetworkException) cause1);
                }
            }
        }

        return exceptionState;
    }
}
