package app.api.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.error.ApiErrorParser;
import api.error.ApiException;
import api.error.InvalidCredentialsError;
import api.error.NeedApiAuthError;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.StubServer;

/**
 * Gateway calls on the code's own URL (GatewayUrl.BASE_URL, https) reach the stub server on this machine
 * through the test JVM's settings, and their replies go through the app's error parser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GatewayOnStubTest {

    /** A session the stub server holds open for its user 8001 (stubs/data/users.json). */
    private static final String SESSION = "stub-session-8001";
    private static final ObjectMapper JSON = new ObjectMapper();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void anAnswerPassesTheErrorParserAndCarriesItsResults() throws Exception {
        JsonNode reply = call("album.getData", SESSION, "{\"ALB_ID\":\"7001\"}");

        assertEquals("Open Air", reply.get("results").get("ALB_TITLE").asText());
    }

    @Test
    public void aWrongPasswordIsInvalidCredentialsAndAnUnknownSessionNeedsApiAuth() throws Exception {
        try {
            call("mobile_userAuth", SESSION, "{\"mail\":\"listener@stubs.example\",\"password\":\"wrong\"}");
            fail("a wrong password signed in");
        } catch (ApiException e) {
            assertTrue(e.apiError instanceof InvalidCredentialsError);
        }
        try {
            call("album.getData", "no-such-session", "{\"ALB_ID\":\"7001\"}");
            fail("an unknown session was served");
        } catch (ApiException e) {
            assertTrue(e.apiError instanceof NeedApiAuthError);
        }
    }

    /** One gateway call as the app makes it: POST of a JSON body to the gateway URL with method and sid. */
    private static JsonNode call(String method, String sid, String body) throws Exception {
        Request request = new Request.Builder()
                .url(GatewayUrl.BASE_URL.newBuilder().addQueryParameter("method", method).addQueryParameter("sid", sid)
                        .addQueryParameter("input", "3").build())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String text = response.body().string();
            JsonParser parser = JSON.getFactory().createParser(text);
            parser.nextToken();
            new ApiErrorParser().parseAndThrow(parser);
            return JSON.readTree(text);
        }
    }
}
