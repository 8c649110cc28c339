/*
 * An OkHttp interceptor that makes sure calls to the gateway endpoint carry a session id.
 * intercept compares each request's host and encoded path with the gateway's base URL and passes
 * any other request through unchanged. Matching requests go to retryWithSession, which signs in
 * when the sid query parameter is missing or empty and adds the new sid before proceeding.
 */
package app.auth2;

import app.api.url.ApiService;
import app.auth.ApiSession;
import app.auth.AuthInterfaceImpl;
import app.auth.Result;

import com.garlemex.core.auth.ApiAuthSignIn;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.HttpUrl;

public final class AuthInterceptor implements Interceptor {
    public final AuthController authController;
    public final ApiService gatewayApi;

    public AuthInterceptor(AuthController authController, ApiService gatewayApi) {
        if (authController == null) {
            Intrinsics.throwJavaNpe("authController");
            throw null;
        } else if (gatewayApi == null) {
            Intrinsics.throwJavaNpe("gatewayApi");
            throw null;
        } else {
            this.authController = authController;
            this.gatewayApi = gatewayApi;
        }
    }

    public final Response retryWithSession(Interceptor.Chain chain, Request originalRequest) throws java.io.IOException {
        Response response;
        // Locks on this interceptor around both sign-in and the network call, so concurrent
        // gateway requests run one at a time.
        synchronized (this) {
            CharSequence sid = originalRequest.url().queryParameter("sid");
            // An empty value counts as missing, so "?sid=" triggers a sign-in just as a missing
            // sid does.
            if (sid == null || sid.length() == 0) {
                // Blocks the current OkHttp thread until sign-in finishes.
                Result<ApiSession> result = (Result<ApiSession>) ((AuthInterfaceImpl) this.authController.authInterface).signIn(new ApiAuthSignIn()).blockingGet();
                if (result.isError2()) {
                    // The sign-in exception is rethrown as is, even if checked, and ends this
                    // call.
                    throw sneakyThrow(result.getException());
                }
                // setQueryParameter replaces any existing sid, so with the new sid "abc",
                // "?page=1&sid=" becomes "?page=1&sid=abc" rather than carrying two sid values.
                HttpUrl updatedUrl = originalRequest.url().newBuilder().setQueryParameter("sid", result.getValue().sid).build();
                Request updatedRequest = originalRequest.newBuilder().url(updatedUrl).build();
                response = ((RealInterceptorChain) chain).proceed(updatedRequest);
                Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(updatedRequest)");
            } else {
                RealInterceptorChain realChain = (RealInterceptorChain) chain;
                response = realChain.proceed(originalRequest);
                Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(request)");
            }
        }
        return response;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        if (chain != null) {
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            Request request = realChain.request();
            Intrinsics.checkExpressionValueIsNotNull(request, "request");
            HttpUrl gatewayUrl = this.gatewayApi.getSessionStore().baseRequestProvider.invoke().url();
            // Both host and encoded path must match, and query strings are not compared; the same
            // host with another path passes through untouched.
            if (Intrinsics.areEqual((Object) request.url().host(), (Object) gatewayUrl.host()) && Intrinsics.areEqual((Object) request.url().encodedPath(), (Object) gatewayUrl.encodedPath())) {
                return retryWithSession(chain, request);
            }
            Response proceed = realChain.proceed(request);
            Intrinsics.checkExpressionValueIsNotNull(proceed, "chain.proceed(request)");
            return proceed;
        }
        Intrinsics.throwJavaNpe("chain");
        throw null;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
