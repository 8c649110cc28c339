/*
 * Base for gateway calls. A subclass constructor passes the method name and then stores a JSON
 * body made with buildBody. buildRequest later turns both into an OkHttp request on the gateway's
 * base URL, so the body must be set before that call.
 */
package api.request;

import static app.util.AppHelpers.addQueryParameterIfNotEmpty;

import app.api.url.GatewayConfig;
import app.api.url.GatewayRequest;
import app.api.url.JsonMapperHolder;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import kotlin.Pair;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class ApiRequest implements ApiCall, GatewayRequest {
  public final ObjectMapper mapper;
  public final GatewayConfig gatewayConfig;
  public final String method;
  /**
   * JSON text from buildBody; when it is null or empty, no body is sent in either mode.
   */
  public String body;
  /**
   * False by default, so the body is posted unless this is set before buildRequest.
   */
  public boolean useGatewayInput;

  public ApiRequest(GatewayConfig gatewayConfig, String method) {
    this.gatewayConfig = gatewayConfig;
    this.method = method;
    this.mapper = JsonMapperHolder.jsonMapper;
  }

  public boolean hasBody() {
    return true;
  }

  /**
   * Null here, so describe also yields null unless a subclass overrides one of them.
   */
  public String getPath() {
    return null;
  }

  /**
   * The path is the description, for subclasses that give it as getPath.
   */
  public String describe() {
    return getPath();
  }

  public String getAttachedFilePath() {
    return null;
  }

  public boolean isCacheable() {
    return true;
  }

  @Override
  public Request buildRequest() {
    // Starting from the gateway's base request keeps its headers. The method is reset to GET and
    // switches to POST only when a body exists.
    Request request = this.gatewayConfig.getRequest();
    Request.Builder requestBuilder = request.newBuilder();
    HttpUrl url = request.url();
    requestBuilder = requestBuilder.url(this.buildUrl(url)).get();
    // with useGatewayInput the body travels in the URL, otherwise it is posted as JSON
    String body = this.useGatewayInput ? null : this.body;
    if (!this.useGatewayInput && !(body == null || body.length() == 0)) {
      MediaType mediaType = MediaType.parse("application/json");
      requestBuilder.post(RequestBody.create(mediaType, body));
    }
    return requestBuilder.build();
  }

  public final HttpUrl buildUrl(HttpUrl baseUrl) {
    HttpUrl.Builder urlBuilder = baseUrl.newBuilder();
    addQueryParameterIfNotEmpty(urlBuilder, "api_key", this.gatewayConfig.getParams().getApiKey());
    addQueryParameterIfNotEmpty(urlBuilder, "sid", this.gatewayConfig.getSidProvider().getSession().sid);
    addQueryParameterIfNotEmpty(urlBuilder, "method", this.method);
    // output and input are always added with the value 3, while the parameters before them go
    // through addQueryParameterIfNotEmpty.
    urlBuilder = urlBuilder.addQueryParameter("output", "3").addQueryParameter("input", "3");
    addQueryParameterIfNotEmpty(urlBuilder, "network", this.gatewayConfig.getParams().getNetwork());
    CharSequence body = this.body;
    boolean bodyIsEmpty = body == null || body.length() == 0;

    if (!bodyIsEmpty && this.useGatewayInput) {
      urlBuilder.addQueryParameter("gateway_input", this.body);
    }

    return urlBuilder.build();
  }

  /**
   * Returns null when given no pairs. Otherwise each value is converted with the shared mapper, so
   * ("ALB_ID", "42") gives {"ALB_ID":"42"}, and a repeated key keeps its last value.
   */
  public final String buildBody(Pair<String, ?>... args) {
    if (args.length == 0) {
      return null;
    } else {
      ObjectNode jsonNode = this.mapper.createObjectNode();

      for (Pair<String, ?> arg : args) {
        String param = arg.component1();
        Object value = arg.component2();
        JsonNode node = this.mapper.valueToTree(value);
        jsonNode.set(param, node);
      }

      return jsonNode.toString();
    }
  }
}
