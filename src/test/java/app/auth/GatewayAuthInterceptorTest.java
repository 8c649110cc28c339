/*
 * Wires the app's auth and gateway classes together by hand against the stub server, stores a
 * valid session for stub user 8001, then sends one album call whose sid does not match that
 * session. The call goes through an OkHttp client whose only interceptor is
 * GatewayAuthInterceptor. The reply can hold the album title only if that interceptor replays the
 * request with the stored session.
 */
package app.auth;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.api.url.ApiFacade;
import app.api.url.ApiGateway;
import app.api.url.GatewayUrl;
import app.auth.gateway.AuthResultMapper;
import app.auth.gateway.AuthTokenProvider;
import app.auth.gateway.BlockingApiSessionProvider;
import app.auth.gateway.GatewayLicenseJsonConfig;
import app.auth.gateway.GatewayTokenSource;
import app.auth2.AuthController;
import app.di.AppInfo;
import app.di.SidProvider;
import app.di.SystemServerClock;
import app.di.UserTokenProvider;
import app.license.LicenseDefaults;

import auth.session.SessionContract;
import auth.session.SessionStore;

import com.garlemex.core.auth.UserSession;
import com.garlemex.core.auth.contentproviders.AuthContentProvider;
import com.garlemex.core.auth.license.License;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/** A gateway call refused for a stale session is replayed once with the session the app now holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayAuthInterceptorTest {

    @Test
    public void aCallWithAStaleSidIsReplayedWithTheCurrentSession() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Registers the auth content provider under the authority that SessionContract derives
        // from the package name, before the session store below is written to.
        Robolectric.buildContentProvider(AuthContentProvider.class).create(SessionContract.forPackage(app.getPackageName()).authority);
        // A session the stub server holds open for its user 8001 (stubs/data/users.json), stored by the test.
        License license = new License(System.currentTimeMillis(), System.currentTimeMillis() + 3_600_000L, 0L,
                new LicenseDefaults(1, new GatewayLicenseJsonConfig(false)).buildLicenseOptions(), 1);
        // The licence runs from now to one hour later (3,600,000 ms), so the stored session is
        // still live when the interceptor reads it.
        SessionStore.getInstance(app).saveSession(new ApiSession("token", "stub-session-8001", SessionState.VALID,
                new UserSession("8001", "arl-8001", license)));

        // The wiring of SonyModule (createGatewayAuthInterface, createAuthController, createGatewayApi).
        AuthInterfaceImpl auth = new AuthInterfaceImpl(app, null, context -> Observable.empty(), new AuthResultMapper.Builder().build(), 2);
        AuthController controller = new AuthController(auth);
        // ApiFacade holds static state. It is set up only while ApiGateway.gateway is still null,
        // so a facade that another test in the same JVM has already initialised is reused, not
        // built twice.
        if (ApiGateway.gateway == null) {
            ApiFacade.initialize(app, new AppInfo(), new SidProvider(controller), new UserTokenProvider(controller), new SystemServerClock(),
                    new GatewayTokenSource(new AuthTokenProvider.Factory(app).create(new BlockingApiSessionProvider(auth))));
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new GatewayAuthInterceptor(auth, ApiFacade.getApiService())).build();

        // The stub server holds no session called stale-session, so the first attempt is refused
        // and only a replay can succeed.
        Request request = new Request.Builder()
                .url(GatewayUrl.BASE_URL.newBuilder().addQueryParameter("method", "album.getData")
                        .addQueryParameter("sid", "stale-session").addQueryParameter("input", "3").build())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"ALB_ID\":\"7001\"}"))
                .build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            // The body is passed as the failure message, so a refused reply shows what actually
            // came back.
            assertTrue(body, body.contains("Open Air"));
        }
    }
}
