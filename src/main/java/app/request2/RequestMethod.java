package app.request2;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * HTTP method of a gateway request.
 */
public enum RequestMethod {
    GET,
    POST;

    /**
     * Sets this method on the builder; only POST sends the body.
     */
    public void applyTo(Request.Builder builder, RequestBody body) {
        if (this == POST) {
            builder.post(body);
        } else {
            builder.get();
        }
    }
}
