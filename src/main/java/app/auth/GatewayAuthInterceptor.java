/*
 * OkHttp interceptor that replays gateway calls whose body reports a session that needs
 * authentication. It inspects only requests whose host and encoded path match the gateway base
 * url. Their successful JSON bodies are read and parsed for an API error; the two need-auth errors
 * go to refreshSession. refreshSession refreshes the session through AuthInterfaceImpl unless
 * another call already did, then proceeds again with the new sid. Every other inspected response
 * is passed on, rebuilt from the bytes already read.
 */
package app.auth;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import api.error.ApiError;
import api.error.ApiErrorParser;
import api.error.ApiException;
import api.error.InvalidCredentialsError;
import api.error.NeedApiAuthError;
import api.error.NeedUserAuthError;
import app.api.url.ApiService;
import app.util.AppHelpers;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;
import unnamed.RefreshResultConsumer;

final public class GatewayAuthInterceptor implements Interceptor {
    public final AuthInterface authInterface;
    public final ApiService gatewayApi;

    public GatewayAuthInterceptor(AuthInterface authInterface, ApiService gatewayApi2) {
        if (authInterface == null) {
            Intrinsics.throwJavaNpe("authInterface");
            throw null;
        }
        if (gatewayApi2 == null) {
            Intrinsics.throwJavaNpe("gatewayApi");
            throw null;
        }
        this.authInterface = authInterface;
        this.gatewayApi = gatewayApi2;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        ResponseBody jsonBody = null;
        if (chain == null) {
            Intrinsics.throwJavaNpe("chain");
            throw null;
        }
        // The chain must be a RealInterceptorChain; any other Chain fails here with
        // ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Intrinsics.checkExpressionValueIsNotNull(request, "request");
        HttpUrl gatewayUrl = gatewayApi.getSessionStore().baseRequestProvider.invoke().url();
        HttpUrl requestUrl = request.url();
        Response response;
        if (Intrinsics.areEqual(requestUrl.host(), gatewayUrl.host()) && Intrinsics.areEqual(requestUrl.encodedPath(), gatewayUrl.encodedPath())) {
            response = realChain.proceed(request);
            ResponseBody body = response.body();
            Intrinsics.checkExpressionValueIsNotNull(response, "firstResponse");
            if (response.isSuccessful() && body != null) {
                MediaType contentType = body.contentType();
                // Only a subtype of exactly json qualifies. application/json does, but
                // application/problem+json has subtype problem+json and is returned unread.
                if (Intrinsics.areEqual(contentType != null ? contentType.subtype() : null, "json")) {
                    jsonBody = body;
                }
                if (jsonBody != null) {
                    // From here every path returns a response rebuilt from these bytes.
                    byte[] bytes = jsonBody.bytes();
                    if (bytes != null) {
                        Response rebuilt;
                        try {
                            // lets the checked ApiException be caught below
                            if (false) {
                                throw (ApiException) null;
                            }
                            JsonParser parser = new JsonFactory(JsonMapper.mapper).createParser(bytes);
                            parser.nextToken();
                            ApiErrorParser errorParser = new ApiErrorParser();
                            Intrinsics.checkExpressionValueIsNotNull(parser, "jp");
                            // If parsing returns without an ApiException, the response passes on
                            // with the same bytes. Other exceptions from the parser are not caught
                            // and leave intercept.
                            errorParser.parseAndThrow(parser);
                            rebuilt = reBuildWithBody(response, bytes);
                        } catch (ApiException e) {
                            rebuilt = reBuildWithBody(response, bytes);
                            Intrinsics.checkExpressionValueIsNotNull(rebuilt, "firstResponse.reBuildWithBody(bytes)");
                            ApiError error = e.apiError;
                            // NeedApiAuthError and NeedUserAuthError both trigger refreshSession.
                            // InvalidCredentialsError is only logged, and any other ApiError
                            // passes the rebuilt response through.
                            if (error instanceof NeedApiAuthError) {
                                Logger.logInfo("GatewayAuthInterceptor", "Received NeedApiAuthError, refreshing token...");
                                rebuilt = refreshSession(chain, request, rebuilt);
                            } else if (error instanceof NeedUserAuthError) {
                                Logger.logInfo("GatewayAuthInterceptor", "Received NeedUserAuthError, refreshing token...");
                                rebuilt = refreshSession(chain, request, rebuilt);
                            } else if (error instanceof InvalidCredentialsError) {
                                Logger.logInfo("GatewayAuthInterceptor", "Received InvalidCredentials, logging out...");
                            }
                        }
                        if (rebuilt != null) {
                            response = rebuilt;
                        }
                    }
                }
            }
        } else {
            response = realChain.proceed(request);
            Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(request)");
        }
        return response;
    }

    /**
     * Returns the given response unchanged when the request has no sid or the refresh yields an
     * error Result; otherwise it proceeds once more with the session's sid. It blocks the calling
     * thread for the current session and again for the refresh outcome.
     */
    public final Response refreshSession(Interceptor.Chain chain, Request request, Response response) throws IOException {
        HttpUrl aVar = request.url();
        String sid = aVar.queryParameter("sid");
        HttpUrl aVar2 = request.url();
        String arl = aVar2.queryParameter("arl");
        if (sid == null || sid.length() == 0) {
            return response;
        }
        // blockingFirst waits until the subject holds a session. authInterface must be an
        // AuthInterfaceImpl for this cast.
        ApiSession apiSession = (ApiSession) ((AuthInterfaceImpl) authInterface).observeApiSession().blockingFirst();
        // A refresh runs when the failed request used the current sid or the session needs one;
        // otherwise another call already refreshed it. For example, request sid=a with current
        // sid=b, not needing refresh, goes straight to the replay with b.
        if (Intrinsics.areEqual(sid, apiSession.sid) || apiSession.needsRefresh()) {
            AuthInterface authInterfaceLocal = authInterface;
            Intrinsics.checkExpressionValueIsNotNull(apiSession, "currentApiSession");
            AuthInterfaceImpl impl = (AuthInterfaceImpl) authInterfaceLocal;

            // Same chain shape as signIn: AuthRefresher maps the connection, the two
            // RefreshResultConsumer steps run as side effects, and ExceptionWrapper turns errors
            // into a failure Result.
            Observable b4 = impl.bindToService().map(new AuthRefresher(apiSession)).map(RefreshResultMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(b4, "bindToService()\n        \u2026t else throw it.error() }");

            Observable b8 = b4.doOnNext(new RefreshResultConsumer(0, impl)).doOnNext(new RefreshResultConsumer(1, impl));
            Intrinsics.checkExpressionValueIsNotNull(b8, "doOnNext {\n             \u2026          }\n            }");
            Observable results = b8.map(RefreshResultMapper2.INSTANCE).map(SessionToCredentials.INSTANCE).onErrorReturn(ExceptionWrapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(results, "bindToService()\n        \u2026(AuthError(cause = ex)) }");
            Single d8 = results.firstOrError();
            Intrinsics.checkExpressionValueIsNotNull(d8, "invalidateAndRefreshApiS\u2026          .firstOrError()");

            Result result = (Result) d8.blockingGet();
            if (!result.isError2()) {
                apiSession = (ApiSession) result.getValue();
            } else {
                Logger.logInfo("GatewayAuthInterceptor", "failed to refresh because of '%s'", result.getException().getMessage());
                app.auth.Logger.info("GatewayAuthInterceptor", result.getException());
                return response;
            }
        } else {
            Logger.logInfo("GatewayAuthInterceptor", "Token already refreshed, aborting refresh");
        }
        // RequestParamsApplier sets the new sid and, when the request carried an arl, replaces or
        // removes it. The altered request then goes down the rest of the chain.
        Request proceed = AppHelpers.alter(request, new RequestParamsApplier(apiSession, arl), null);
        Logger.logInfo("GatewayAuthInterceptor", "Relaunching request with new sid");
        Response proceeded = ((RealInterceptorChain) chain).proceed(proceed);
        Intrinsics.checkExpressionValueIsNotNull(proceeded, "chain.proceed(newRequest)");
        return proceeded;
    }

    /**
     * Rebuild the response with the body bytes already read, as reading consumed the original body.
     */
    public final Response reBuildWithBody(Response firstResponse, byte[] bytes) {
        Response.Builder builder = firstResponse.newBuilder();
        ResponseBody o = firstResponse.body();
        if (o != null) {
            return builder.body(ResponseBody.create(o.contentType(), bytes)).build();
        }
        // intercept calls this only after checking body != null on the same response, so it never
        // reaches this NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }
}
