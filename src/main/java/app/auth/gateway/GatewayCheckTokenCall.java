package app.auth.gateway;

import api.error.ApiErrorParser;
import api.error.ApiException;
import app.auth.GatewayAuthToken;
import app.auth.Logger;
import app.auth.network.NetworkException;
import app.json.JsonNodeReader;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asks the gateway to check an auth token and returns the session ID found in the response's
 * "results" field.
 */
public final class GatewayCheckTokenCall {

  public final GatewayApi fetchSessionId;
  public final ObjectMapper objectMapper;
  public final OkHttpClient okHttpClient;
  public final GatewayAuthToken authToken;

  public GatewayCheckTokenCall(
      GatewayApi gatewayApi,
      ObjectMapper objectMapper,
      OkHttpClient okHttpClient,
      GatewayAuthToken authToken) {
    this.fetchSessionId = gatewayApi;
    this.objectMapper = objectMapper;
    this.okHttpClient = okHttpClient;
    this.authToken = authToken;
  }

  /**
   * Status, body and structure failures throw NetworkException with code 2. Any other exception is
   * wrapped with code 1 and kept as the cause.
   */
  public final String execute() throws ApiException, NetworkException {
    try {
      Logger.info("GatewayCheckTokenCall", "requesting checkToken...");

      // The request is built from the encrypted form of the token, never from its plain value.
      Call call = okHttpClient.newCall(this.fetchSessionId.getAuthTokenUser(authToken.encryptedAuthToken));
      Response response = call.execute();

      if (!response.isSuccessful()) {
        response.close();
        throw new NetworkException(
            "call to check_token failed, received status code " + response.code(), null, 2);
      } else {

        ResponseBody body = response.body();
        if (body == null) {
          throw new NetworkException(
              "call to check_token failed, received null body", null, 2);
        } else {

          // Reads the whole body into memory at once. An OkHttp body can be consumed only once.
          String body2 = body.string();
          JsonNode json = objectMapper.readTree(body2);
          // Runs before "results" is read, so an error payload surfaces as ApiException rather
          // than as a missing session ID.
          new ApiErrorParser().parseAndThrow(JsonNodeReader.createInitializedParser(json, objectMapper));

          JsonNode resultNode = json.get("results");
          if (resultNode == null) {
            throw new NetworkException(
                "cannot find session ID in " + json.toString(), null, 2);
          } else if (resultNode.isNull()) {
            throw new NetworkException(
                "null SID in " + json.toString(), null, 2);
          } else {

            // some node types cannot be read as a session ID
            int ordinal = resultNode.getNodeType().ordinal();
            // In Jackson's JsonNodeType, ordinals 0, 3 and 6 are ARRAY, MISSING and OBJECT. This
            // test depends on that declaration order.
            if (ordinal == 0 || ordinal == 3 || ordinal == 6) {
              throw new NetworkException(
                  "wrong json structure in " + json.toString(), null, 2);
            }

            String text = resultNode.asText();
            if (text == null) {
              throw new NetworkException(
                  "cannot find session ID in " + json.toString(), null, 2);
            } else {
              Logger.info("GatewayCheckTokenCall", "Received sessionId");
              return text;
            }
          }
        }
      }

    } catch (NetworkException e3) {
      throw e3;

    } catch (Exception e4) {
      // API errors pass through unwrapped so callers can tell them apart from transport failures.
      if (e4 instanceof ApiException) {
        throw (ApiException) e4;
      }
      throw new NetworkException(null, e4, 1);
    }
  }

}
