package app.api.url;

import i.z;

/**
 * Every gateway call starts from this https URL, with output=3 always set.
 */
public final class GatewayUrl {

    public static final z BASE_URL = new z.a_2()
            .f("https")
            .c("api.gateway.example")
            .a("/1.0/gateway.php")
            .b("output", "3")
            .build();
}
