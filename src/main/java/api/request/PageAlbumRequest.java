/*
 * Builds a gateway call that sends an album id together with the current user's token and
 * language, described by the same album path as GetAlbumRequest.
 */
package api.request;

import static app.util2.StringUtils.format;

import app.api.url.ApiEndpoint;
import app.api.url.GatewayConfig;

import kotlin.Pair;

/**
 * fetches album with given id
 */
public final class PageAlbumRequest extends ApiRequest {

  public final String albumId;

  public PageAlbumRequest(
    GatewayConfig gatewayConfig,
    String albumId) {
    super(gatewayConfig, "mobile.pageAlbum");
    this.albumId = albumId;
    // The token and language are read once here, so later changes to the provider or the params
    // don't reach this body.
    super.body = buildBody(
      new Pair<>("ALB_ID", this.albumId),
      new Pair<>("USER_ID", gatewayConfig.getCurrentUserProvider().getUserToken()),
      new Pair<>("LANG", gatewayConfig.getParams().getLanguage())
    );
  }

  @Override
  public String describe() {
    String path = format(ApiEndpoint.album.getPath(), this.albumId);
    return path;
  }
}
