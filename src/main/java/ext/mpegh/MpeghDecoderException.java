package ext.mpegh;

/**
 * The error of the MPEG-H audio decoder; the player client knows it by its class name in the
 * error messages the service sends.
 */
public class MpeghDecoderException extends Exception {

    public MpeghDecoderException(String message) {
        super(message);
    }

    public MpeghDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
