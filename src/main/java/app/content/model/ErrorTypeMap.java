package app.content.model;

import app.api.error.ApiException;

// Maps API error types to switch case indices.
public final class ErrorTypeMap {
    /**
     * Indexed by ApiException.ErrorType ordinal. The nine listed types map to 1 to 9, and any type not
     * listed stays 0.
     */
    public static final int[] ERROR_TYPES = new int[ApiException.ErrorType.values().length];

    static {
        ERROR_TYPES[ApiException.ErrorType.UNKNOWN.ordinal()] = 1;
        ERROR_TYPES[ApiException.ErrorType.EXPIRED_SESSION.ordinal()] = 2;
        ERROR_TYPES[ApiException.ErrorType.INVALID_CREDENTIALS.ordinal()] = 3;
        ERROR_TYPES[ApiException.ErrorType.NO_RESULT_ERROR.ordinal()] = 4;
        ERROR_TYPES[ApiException.ErrorType.SERVER_ERROR.ordinal()] = 5;
        ERROR_TYPES[ApiException.ErrorType.DATA_ERROR.ordinal()] = 6;
        ERROR_TYPES[ApiException.ErrorType.PERMISSION_ERROR.ordinal()] = 7;
        ERROR_TYPES[ApiException.ErrorType.NOT_CHANGED_ERROR.ordinal()] = 8;
        ERROR_TYPES[ApiException.ErrorType.PARSING_INVALID.ordinal()] = 9;
    }
}
