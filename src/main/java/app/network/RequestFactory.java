/*
 * Builds UrlRequest markers either from an absolute URL string or from a string resolved against a
 * parent URL.
 */
package app.network;

import java.net.MalformedURLException;
import java.net.URL;

public class RequestFactory {
    public Marker createRequest(String url) throws MalformedURLException {
        return new UrlRequest(url);
    }

    /**
     * The string is resolved relative to the parent, following java.net.URL rules.
     */
    public Marker createRequest(URL parent, String url) throws MalformedURLException {
        return new UrlRequest(new URL(parent, url));
    }
}
