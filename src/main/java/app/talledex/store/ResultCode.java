/*
 * Outcome codes for downloads and progress listeners; HrtfDownloader treats only SUCCESS from a
 * listener as a signal to keep copying. The constructor ignores its number.
 */
package app.talledex.store;

public enum ResultCode {
    SUCCESS(0), NOT_STARTED(1), OPTIMIZING(2), CANCELLED(3),
    NETWORK_OFFLINE(4), NETWORK_CLIENT_ERROR(5), NETWORK_SERVER_ERROR(6), NETWORK_TIMEOUT(7),
    CANNOT_WRITE(8), INVALID_ARG(9), NOT_SUPPORTED(10), INTERNAL_ERROR(11),
    INVALID_DATA(12), STANDARD_BRIR_NOT_FOUND(13);

    ResultCode(int value) {
    }
}
