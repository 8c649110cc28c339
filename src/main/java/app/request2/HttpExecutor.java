/*
 * Runs a request over OkHttp and wraps the reply in a CacheResponse, mapping failures to
 * NetworkStateException codes: 16 for SSL errors, 2 for other I/O errors, and 8 for a null reply
 * or a rejected status. The client is taken from the supplier on each call. On any exception once
 * the reply is wrapped, the CacheResponse is closed before the exception is rethrown.
 */
package app.request2;

import android.util.Pair;
import app.functional.Supplier;
import app.util2.StringUtils;
import app.logging.Logger;
import app.network.exceptions.NetworkStateException;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.SSLException;

public class HttpExecutor {
    public static final String TAG = "D";
    public final Supplier<OkHttpClient> client;
    public final Logger logger;

    public HttpExecutor(Supplier<OkHttpClient> client, Logger logger) {
        this.client = client;
        this.logger = logger;
    }

    public CacheResponse execute(SpongeRequest request, LoadSource source) throws NetworkStateException {
        logger.debug(TAG, "Executing network request %s", request.getEndpoint());
        Request.Builder builder = new Request.Builder().url(request.toUri().toString());
        List<Pair<String, String>> headers = new ArrayList<>();

        for (Pair<String, String> header : headers) {
            builder.addHeader(header.first, header.second);
        }

        // The builder and request body are handed to the object that parseNetworkResponse returns,
        // before the call is built.
        request.parseNetworkResponse().applyTo(builder, request.getRequestBody());

        Call call = (Call) this.client.get().newCall(builder.build());
        CacheResponse cacheResponse = null;
        try {
            try {
                Response response = call.execute();
                // Wrapped before the status check, so the outer handler can close it when
                // checkResponse throws.
                cacheResponse = CacheResponse.fromResponse(response);
                checkResponse(response);
                return cacheResponse;
            } catch (NetworkStateException exc) {
                logger.debug(TAG, exc, "Network exception");
                throw exc;
            } catch (SSLException exc) {
                logger.debug(TAG, exc, "SSLException while calling network");
                throw new NetworkStateException(16, exc.getMessage(), exc);
            } catch (IOException exc) {
                logger.debug(TAG, exc, "IOException while calling network");
                throw new NetworkStateException(2, exc.getMessage(), exc);
            }
        } catch (Exception exc) {
            StringUtils.closeAny(cacheResponse);
            throw exc;
        }
    }

    /**
     * Returns normally for any 2xx code and for 304; a 404, for example, reads the body as text,
     * ignoring read errors, and throws code 8 with the status, request and body in the message.
     */
    public final void checkResponse(Response response) throws NetworkStateException {
        if (response == null) {
            throw new NetworkStateException(8, "Response null", null);
        } else {
            try {
                int code = response.code();
                if (code >= 200 && code < 300) {
                    return;
                }

                if (response.code() != 304) {
                    String input = null;

                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            input = body.string();
                        }
                    } catch (IOException ignored) {
                    }

                    throw new NetworkStateException(8, "Returned status code " + response.code() + ", for request " + response.toString() + " , full output = " + (input == null ? "" : input), null);
                }
            } catch (Exception exc) {
                StringUtils.closeAny(response.body());
                throw exc;
            }
        }
    }
}
