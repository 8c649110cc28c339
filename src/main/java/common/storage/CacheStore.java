/*
 * Answers a player's store lookup with an HTTP HEAD request on the source. lookup opens a
 * connection through the RequestFactory, requires a 2xx status, and returns the connection's URL
 * and Content-Length. find adapts lookup to the store interface and turns each StorageException
 * into a CacheMissException.
 */
package common.storage;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.download.error.StorageException;
import app.network.HttpUrlResponse;
import app.network.RequestFactory;
import app.network.UrlRequest;

/**
 * Looks up where a track source is served from and its size, before the player opens it.
 */
public class CacheStore implements com.example.app.storage.cache.disk.store.CacheStore {
    public static final Options DEFAULT_OPTIONS = new Options();

    public final RequestFactory requestFactory;

    public CacheStore(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    public Entry lookup(String source, Options options) throws StorageException {
        HttpURLConnection connection = null;
        try {
            connection = ((HttpUrlResponse) ((UrlRequest) requestFactory.createRequest(source)).connect()).conn;
            connection.setRequestMethod("HEAD");
            // getResponseCode sends the request if needed; a 404 gives 404 / 100 = 4, so a
            // StorageException with "HTTP 404" follows.
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new StorageException(source, "HTTP " + code);
            }
            // getContentLengthLong returns -1 when the response has no Content-Length, so size can
            // be -1.
            return new Entry(connection.getURL().toString(), connection.getContentLengthLong());
        } catch (IOException | RuntimeException e) {
            if (e instanceof StorageException) {
                throw (StorageException) e;
            }
            // Other failures are wrapped with their message; a null message becomes the text
            // "null".
            throw new StorageException(source, String.valueOf(e.getMessage()));
        } finally {
            // The connection is released on every path; it is null only when opening it threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static final class Options {
    }

    public static final class Entry {
        public final String url;
        public final long size;

        public Entry(String url, long size) {
            this.url = url;
            this.size = size;
        }
    }

    @Override
    public CacheResult find(String source, int mode) throws com.example.app.storage.cache.disk.store.CacheMissException {
        try {
            Entry entry = lookup(source, DEFAULT_OPTIONS);
            return new CacheResult(entry.url, entry.size);
        } catch (StorageException e) {
            // The miss keeps only the source, so the status or IO cause is not passed to the
            // caller.
            throw new com.example.app.storage.cache.disk.store.CacheMissException(source);
        }
    }
}
