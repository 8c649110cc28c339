package app.log.sender;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Basic stream operations.
 */
public class StreamUtils {

    public static final String EMPTY = "";

    /**
     * Reads stream till the end, or returns null on error.<br>
     *
     * Stream must be closed manually after that method call.
     */
    public static byte[] readFully(InputStream inputStream, int bufferSize, int capacity) {
        byte[] buffer = new byte[bufferSize];
        ByteArrayOutputStream output = new ByteArrayOutputStream(capacity);
        int amountRead;
        try {
            while ((amountRead = inputStream.read(buffer, 0, bufferSize)) > -1) {
                output.write(buffer, 0, amountRead);
            }
        } catch (Exception e) {
            return null;
        }
        return output.toByteArray();
    }
}
