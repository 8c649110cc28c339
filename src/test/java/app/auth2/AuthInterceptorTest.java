/*
 * Binds a real AuthService through Robolectric, wires the auth interface, the controller and
 * ApiFacade by hand, then sends album calls through an OkHttp client whose only interceptor is
 * AuthInterceptor. For a call without a sid, the interceptor tries to open a session through the
 * bound service. Here that attempt fails with EncryptorNotReadyException somewhere in the cause
 * chain, so the call throws and never reaches the gateway without a session. A call that carries
 * the stub server's open session goes through unchanged and returns the album.
 */
package app.auth2;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.api.url.ApiFacade;
import app.api.url.ApiGateway;
import app.api.url.GatewayUrl;
import app.auth.AuthAidl;
import app.auth.AuthInterfaceImpl;
import app.auth.gateway.AuthResultMapper;
import app.auth.gateway.AuthTokenProvider;
import app.auth.gateway.BlockingApiSessionProvider;
import app.auth.gateway.EncryptorNotReadyException;
import app.auth.gateway.GatewayTokenSource;
import app.di.AppInfo;
import app.di.SidProvider;
import app.di.SystemServerClock;
import app.di.UserTokenProvider;

import auth.session.SessionContract;

import com.garlemex.core.auth.AuthService;
import com.garlemex.core.auth.contentproviders.AuthContentProvider;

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

/**
 * A gateway call without a session first opens one through the auth service. Against the stand-in that sign-in
 * ends at the token check (the asset key stays blank), so the call fails and never leaves without a session; a call
 * that carries a session goes through as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthInterceptorTest {

    @Test
    public void aCallWithoutSidWaitsOnTheAnonymousSignInAndACallWithOneGoesThrough() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The provider is registered before the service is created, under the authority that
        // SessionContract derives from the package name.
        Robolectric.buildContentProvider(AuthContentProvider.class).create(SessionContract.forPackage(app.getPackageName()).authority);
        // The binder that onBind returns is turned into the AIDL interface, and the auth interface
        // then receives it from its supplier.
        AuthAidl service = AuthAidl.AuthAidlStub.asInterface(
                Robolectric.buildService(AuthService.class).create().get().onBind(new Intent(app, AuthService.class)));

        // The wiring of SonyModule (createGatewayAuthInterface, createAuthController, createGatewayApi).
        AuthInterfaceImpl auth = new AuthInterfaceImpl(app, null, context -> Observable.just(service), new AuthResultMapper.Builder().build(), 2);
        AuthController controller = new AuthController(auth);
        // ApiFacade is static: it is initialised only while ApiGateway.gateway is null, so within
        // one JVM the first test that gets here sets it up.
        if (ApiGateway.gateway == null) {
            ApiFacade.initialize(app, new AppInfo(), new SidProvider(controller), new UserTokenProvider(controller), new SystemServerClock(),
                    new GatewayTokenSource(new AuthTokenProvider.Factory(app).create(new BlockingApiSessionProvider(auth))));
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor(controller, ApiFacade.getApiService())).build();

        // Any Throwable is accepted because the interceptor's failure may come back wrapped; the
        // loop below looks for the cause that matters.
        Throwable refused = assertThrows(Throwable.class, () -> client.newCall(albumCall(null)).execute().close());
        // Walks the cause chain and stops at the first EncryptorNotReadyException or at the
        // innermost cause. If no such exception is found, the assertion prints that innermost
        // throwable.
        while (refused.getCause() != null && !(refused instanceof EncryptorNotReadyException)) {
            refused = refused.getCause();
        }
        assertTrue(String.valueOf(refused), refused instanceof EncryptorNotReadyException);

        try (Response response = client.newCall(albumCall("stub-session-8001")).execute()) {
            assertTrue(response.body().string().contains("Open Air"));
        }
    }

    /**
     * With a null sid, the parameter is left out entirely, not sent empty; this is the case the
     * interceptor has to fill in.
     */
    private static Request albumCall(String sid) {
        okhttp3.HttpUrl.Builder url = GatewayUrl.BASE_URL.newBuilder().addQueryParameter("method", "album.getData").addQueryParameter("input", "3");
        if (sid != null) {
            url.addQueryParameter("sid", sid);
        }
        return new Request.Builder().url(url.build())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"ALB_ID\":\"7001\"}")).build();
    }
}
