/*
 * Issues a single request to a media URL and returns its content length and the URL the connection
 * ended at, disconnecting in every case.
 */
package app.download.remote;

import app.network.RequestFactory;
import app.network.UrlRequest;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Asks the server for a media's length and final location before it is fetched in ranges.
 */
public class CacheStore {

    public final RequestFactory requestFactory;

    public CacheStore(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    public Response request(UrlRequest request, String method, String userAgent) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setRequestProperty("User-Agent", userAgent);
            int code = connection.getResponseCode();
            // Any 4xx or 5xx status becomes an IOException naming the code.
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + request);
            }
            // getContentLengthLong is -1 when the server sends no length; getURL gives the address
            // after any redirects the connection followed.
            return new Response(connection.getContentLengthLong(), connection.getURL().toString());
        } finally {
            // Runs after the return value is built, and also after an error is thrown.
            connection.disconnect();
        }
    }

    public static class Response {
        public final long contentLength;
        public final String url;

        public Response(long contentLength, String url) {
            this.contentLength = contentLength;
            this.url = url;
        }
    }
}
