/*
 * Wraps a URL as a Marker. Calling connect opens an HttpURLConnection and returns it wrapped in an
 * HttpUrlResponse.
 */
package app.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlRequest implements Marker {
    public final URL url;

    public UrlRequest(String url) throws MalformedURLException {
        this.url = new URL(url);
    }

    public UrlRequest(URL url) {
        this.url = url;
    }

    public ResponseInfo connect() throws IOException {
        // Schemes other than http or https throw ClassCastException here.
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        return new HttpUrlResponse(urlConnection);
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
