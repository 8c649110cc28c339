package app.auth2;

import app.api.url.ApiService;
import app.auth.ApiSession;
import app.auth.AuthInterfaceImpl;
import app.auth.Result;

import com.garlemex.core.auth.ApiAuthSignIn;

import h.c.b.i_2;

import i.A;
import i.I;
import i.M;
import i.a.c.g_2;
import i.z;

/**
 * Gateway requests without a "sid" get a new session signed in and attached. All other requests
 * pass through unchanged.
 */
public final class AuthInterceptor implements A {
    public final AuthController authController;
    public final ApiService gatewayApi;

    public AuthInterceptor(AuthController authController, ApiService gatewayApi) {
        if (authController == null) {
            i_2.a("authController");
            throw null;
        } else if (gatewayApi == null) {
            i_2.a("gatewayApi");
            throw null;
        } else {
            this.authController = authController;
            this.gatewayApi = gatewayApi;
        }
    }

    public final M retryWithSession(A.a_2 chain, I originalRequest) {
        M response;
        // The lock covers both the sign-in and the request itself, so gateway calls through this
        // interceptor run one at a time.
        synchronized (this) {
            CharSequence sid = originalRequest.a.e("sid");
            // A null sid and an empty sid both trigger sign-in. Each such request signs in again,
            // and no sid is reused across calls.
            if (sid == null || sid.length() == 0) {
                Result<ApiSession> result = (Result<ApiSession>) ((AuthInterfaceImpl) this.authController.authInterface).signIn(new ApiAuthSignIn()).b();
                if (result.isError2()) {
                    // sneakyThrow never returns; the throw only tells the compiler this branch
                    // ends. The sign-in error reaches the caller unchecked.
                    throw sneakyThrow(result.getError());
                }
                z updatedUrl = originalRequest.a.f().c("sid", result.getData().sid).build();
                I updatedRequest = new I.a_2(originalRequest).a(updatedUrl).build();
                response = ((g_2) chain).a(updatedRequest);
                i_2.a(response, "chain.proceed(updatedRequest)");
            } else {
                g_2 realChain = (g_2) chain;
                response = realChain.a(originalRequest, realChain.b, realChain.c_4, realChain.d);
                i_2.a(response, "chain.proceed(request)");
            }
        }
        return response;
    }

    @Override
    public M intercept(A.a_2 chain) {
        if (chain != null) {
            g_2 realChain = (g_2) chain;
            I request = realChain.f;
            i_2.a(request, "request");
            z gatewayUrl = this.gatewayApi.getSessionStore().a().a;
            // Only the two compared parts of the URL have to match the gateway URL.
            if (i_2.a((Object) request.a.e, (Object) gatewayUrl.e) && i_2.a((Object) request.a.b(), (Object) gatewayUrl.b())) {
                return retryWithSession(chain, request);
            }
            M proceed = realChain.a(request, realChain.b, realChain.c_4, realChain.d);
            i_2.a(proceed, "chain.proceed(request)");
            return proceed;
        }
        i_2.a("chain");
        throw null;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
