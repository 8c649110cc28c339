/*
 * Performs a blocking credentials sign-in. It builds the request through GatewayApiDelegate and
 * runs it on the given OkHttpClient, then checks the JSON body for an API error. The "results"
 * node then goes to UserAuthResultParser to produce a UserAuthResult. The license parser and the
 * result parser both use the device serial from the gateway's session store. ApiException passes
 * through as is, and any other failure is wrapped in a NetworkException.
 */
package app.auth.gateway;

import api.error.ApiErrorParser;
import api.error.ApiException;

import app.auth.Logger;
import app.auth.network.NetworkException;
import app.json.JsonNodeReader;
import app.timing.SystemClock2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UserAuthCredentialsCall {
    public final GatewayApi gatewayApi;
    public final GatewayLicenseParser gatewayLicenseDeserializer;
    public final LicenseDecryptor licenseDecryptor;
    public final UserAuthCredentialsConfig config;
    public final GatewayJsonResultBuilder jsonResultBuilder;
    public final ObjectMapper objectMapper;
    public final OkHttpClient okHttpClient;

    public UserAuthCredentialsCall(GatewayApi gatewayApi, UserAuthCredentialsConfig requestConfig, ObjectMapper objectMapper, OkHttpClient okHttpClient, SystemClock2 systemCurrentTimeProvider, LicenseDecryptor licenseDecryptor, GatewayJsonResultBuilder jsonResultBuilder) {
        Intrinsics.checkParameterIsNotNull(gatewayApi, "gatewayApi");
        Intrinsics.checkParameterIsNotNull(requestConfig, "config");
        Intrinsics.checkParameterIsNotNull(objectMapper, "objectMapper");
        Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
        Intrinsics.checkParameterIsNotNull(systemCurrentTimeProvider, "systemCurrentTimeProvider");
        Intrinsics.checkParameterIsNotNull(licenseDecryptor, "licenseDecryptor");
        Intrinsics.checkParameterIsNotNull(jsonResultBuilder, "jsonResultBuilder");
        // The license parser is built once per call object from the device serial, clock and
        // mapper, and is reused by every execute.
        GatewayLicenseParser gatewayLicenseParser = new GatewayLicenseParser(gatewayApi.getSessionStore().params.getDeviceSerial(), systemCurrentTimeProvider, objectMapper);
        this.gatewayApi = gatewayApi;
        this.config = requestConfig;
        this.objectMapper = objectMapper;
        this.okHttpClient = okHttpClient;
        this.gatewayLicenseDeserializer = gatewayLicenseParser;
        this.licenseDecryptor = licenseDecryptor;
        this.jsonResultBuilder = jsonResultBuilder;
    }

    public final UserAuthResult execute() throws ApiException {
        try {
            Logger.info("GatewayUserAuthCredentialsCall", "requesting checkToken...");
            // The cast requires gatewayApi to be a GatewayApiDelegate; any other implementation
            // throws ClassCastException here, which the generic catch turns into a
            // NetworkException.
            Call call = this.okHttpClient.newCall(((GatewayApiDelegate) this.gatewayApi).signInWithCredentials(this.config.sessionId, this.config.email, this.config.password));
            // Blocks the calling thread until a response arrives or the client's timeouts fire.
            Response response = call.execute();
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            // When response.isSuccessful() is false, the body is never read. The message then ends with the
            // code and no space, e.g. "received status code500".
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    Intrinsics.checkExpressionValueIsNotNull(body, "response.body()\n        …led, received null body\")");
                    // The body is read fully into a tree so it can be inspected twice, once for an
                    // error payload and once for results.
                    JsonNode tree = this.objectMapper.readTree(body.string());
                    ApiErrorParser errorParser = new ApiErrorParser();
                    Intrinsics.checkExpressionValueIsNotNull(tree, "jsonTree");
                    JsonParser createInitializedParser = JsonNodeReader.createInitializedParser(tree, this.objectMapper);
                    Intrinsics.checkExpressionValueIsNotNull(createInitializedParser, "jsonTree.traverseAndInit(objectMapper)");
                    // The error check runs before results are read; any ApiException thrown here
                    // skips the results lookup and is rethrown unchanged by the first catch.
                    errorParser.parseAndThrow(createInitializedParser);
                    JsonNode jsonNode = tree.get("results");
                    if (jsonNode != null) {
                        Logger.info("GatewayUserAuthCredentialsCall", "Received json");
                        JsonParser createTreeParser = JsonNodeReader.createTreeParser(jsonNode, this.objectMapper);
                        UserAuthResultParser userAuthResultParser = new UserAuthResultParser(this.jsonResultBuilder, this.gatewayLicenseDeserializer, this.licenseDecryptor, this.gatewayApi.getSessionStore().params.getDeviceSerial());
                        Intrinsics.checkExpressionValueIsNotNull(createTreeParser, "parser");
                        // The device serial is read from the session store again here, the same
                        // source the license parser got in the constructor.
                        return userAuthResultParser.parse(createTreeParser);
                    }
                    // A successful response without a "results" field puts the whole tree into the
                    // message.
                    throw new NetworkException("cannot find account in " + tree, null, 2);
                }
                throw new NetworkException("call to user Auth (credentials) failed, received null body", null, 2);
            }
            // The body is not read on this path, and closing the response releases it before the
            // status message is built.
            response.close();
            StringBuilder sb = new StringBuilder("call to user Auth (credentials) failed, received status code");
            sb.append(response.code());
            throw new NetworkException(sb.toString(), null, 2);
        } catch (ApiException e) {
            // Rethrowing ApiException first keeps it from being wrapped by the generic catch
            // below, so callers can tell API errors apart from transport failures.
            throw e;
        } catch (Exception e2) {
            // Flag 1 selects the default "NetworkError" message and keeps e2 as cause; this also
            // catches the NetworkExceptions thrown above in this try, which end up as the cause.
            throw sneakyThrow(new NetworkException(null, e2, 1));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
