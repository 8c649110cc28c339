/*
 * Exposes an HttpURLConnection as a ResponseInfo. Status code and message reads go straight to the
 * connection, which may connect at that point and throw IOException.
 */
package app.network;

import java.io.IOException;
import java.net.HttpURLConnection;

public class HttpUrlResponse implements ResponseInfo {
    public final HttpURLConnection conn;

    public HttpUrlResponse(HttpURLConnection conn) {
        this.conn = conn;
    }

    public int getResponseCode() throws IOException {
        return conn.getResponseCode();
    }

    public String getResponseMessage() throws IOException {
        return conn.getResponseMessage();
    }
}
