package app.content.model;

import app.data.error.ApiError;

// Maps API error types to switch case indices.
public final class ErrorTypeMap {
    /**
     * Indexed by ApiError.Type ordinal. The nine listed types map to 1 to 9, and any type not
     * listed stays 0.
     */
    public static final int[] ERROR_TYPES = new int[ApiError.Type.values().length];

    static {
        ERROR_TYPES[ApiError.Type.UNKNOWN.ordinal()] = 1;
        ERROR_TYPES[ApiError.Type.EXPIRED_SESSION.ordinal()] = 2;
        ERROR_TYPES[ApiError.Type.INVALID_CREDENTIALS.ordinal()] = 3;
        ERROR_TYPES[ApiError.Type.NO_RESULT_ERROR.ordinal()] = 4;
        ERROR_TYPES[ApiError.Type.SERVER_ERROR.ordinal()] = 5;
        ERROR_TYPES[ApiError.Type.DATA_ERROR.ordinal()] = 6;
        ERROR_TYPES[ApiError.Type.PERMISSION_ERROR.ordinal()] = 7;
        ERROR_TYPES[ApiError.Type.NOT_CHANGED_ERROR.ordinal()] = 8;
        ERROR_TYPES[ApiError.Type.PARSING_INVALID.ordinal()] = 9;
    }
}
