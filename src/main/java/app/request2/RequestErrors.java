package app.request2;

/**
 * The error code that a load step leaves on its request for the next step (0: none).
 */
public final class RequestErrors {

    private RequestErrors() {
    }

    public static int getCode(CachedRequest<?> request) {
        return request.errorCode;
    }

    public static void setCode(CachedRequest<?> request, int code) {
        request.errorCode = code;
    }
}
