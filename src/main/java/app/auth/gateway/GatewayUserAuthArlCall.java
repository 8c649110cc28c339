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

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Signs a user in with session ID, user ID and arl, then parses the "results" node into a
 * UserAuthResult.
 */
public final class GatewayUserAuthArlCall {

  public final GatewayApi gatewayApi;
  public final UserAuthArlConfig config;
  public final ObjectMapper objectMapper;
  public final OkHttpClient okHttpClient;
  public final GatewayLicenseParser sessionFetcher;
  public final LicenseDecryptor licenseDecryptor;
  public final GatewayJsonResultBuilder jsonResultBuilder;

  public GatewayUserAuthArlCall(
      GatewayApi gatewayApi,
      UserAuthArlConfig config,
      ObjectMapper objectMapper,
      OkHttpClient okHttpClient,
      SystemClock2 systemCurrentTimeProvider,
      LicenseDecryptor licenseDecryptor,
      GatewayJsonResultBuilder jsonResultBuilder) {
    this.gatewayApi = gatewayApi;
    this.config = config;
    this.objectMapper = objectMapper;
    this.okHttpClient = okHttpClient;
    // The license key is read once here. The parser built below reads it again on each call.
    this.sessionFetcher = new GatewayLicenseParser(gatewayApi.getSessionStore().params.getDeviceSerial(), systemCurrentTimeProvider, objectMapper);
    this.licenseDecryptor = licenseDecryptor;
    this.jsonResultBuilder = jsonResultBuilder;
  }

  public final UserAuthResult authenticateWithArl() throws ApiException, NetworkException {
    try {
      Logger.info("GatewayUserAuthArlCall", "requesting user Auth (ARL)...");
      Call call = okHttpClient.newCall(gatewayApi.signInWithSidUser(config.sessionId, config.userId, config.arl));
      Response response = call.execute();
      if (!response.isSuccessful()) {
        response.close();
        throw new NetworkException(
            "call to User Auth (arl) failed, received status code " + response.code(), null, 2);
      } else {

        ResponseBody body = response.body();
        if (body == null) {
          throw new NetworkException(
              "call to User Auth (arl) failed, received null body", null, 2);
        } else {

          String body2 = body.string();
          JsonNode json = objectMapper.readTree(body2);
          new ApiErrorParser().parseAndThrow(JsonNodeReader.createInitializedParser(json, objectMapper));
          JsonNode resultNode = json.get("results");
          // A JSON null "results" is not rejected here. It goes on to the parser.
          if (resultNode == null) {
            throw new NetworkException(
                "cannot find account in " + json.toString(), null, 2);
          } else {

            Logger.info("GatewayUserAuthArlCall", "Received json");
            // Wraps the results node as a stream so UserAuthResultParser can read it token by
            // token.
            JsonParser parser = JsonNodeReader.createTreeParser(resultNode, objectMapper);
            UserAuthResultParser parser1 = new UserAuthResultParser(jsonResultBuilder, sessionFetcher, licenseDecryptor, this.gatewayApi.getSessionStore().params.getDeviceSerial());
            return parser1.parse(parser);
          }
        }
      }

    } catch (Exception e4) {
      // API errors pass through unwrapped.
      if (e4 instanceof ApiException) {
        throw (ApiException) e4;
      }
      throw new NetworkException(null, e4, 1);
    }
  }

}
