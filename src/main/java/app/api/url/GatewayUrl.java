/*
 * Fixed HTTPS gateway endpoint with path /1.0/gateway.php and query output=3, stored by
 * ApiGateway.install as baseUrl.
 */
package app.api.url;

import okhttp3.HttpUrl;

public final class GatewayUrl {

    public static final HttpUrl BASE_URL = new HttpUrl.Builder()
            .scheme("https")
            .host("api.gateway.example")
            .encodedPath("/1.0/gateway.php")
            .addQueryParameter("output", "3")
            .build();
}
