/*
 * Builds a gateway request for the "mobile.pageArtistSections" method that asks for one artist's
 * discography section. The constructor fills the body with the user token, the artist id, a
 * one-element SECTIONS list built from the discography config, and the language. describe()
 * derives a cache key from the artist id and the discography mode.
 */
package app.artist.request;

import api.request.ApiRequest;
import app.api.url.GatewayConfig;

import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfig;
import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfigDiscography;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Artist's sections' request.
 */
public final class ArtistSectionsRequest extends ApiRequest {
  public final ArtistPageRequestConfigDiscography requestConfigDiscography;
  public final String artistId;

  @Override
  public String describe() {
    // The key depends only on the artist id and the discography mode, not on the user token or the
    // language.
    return ArtistPageRequestConfigDiscography.Companion.buildDiscographyCacheKeyFromMode(this.artistId, this.requestConfigDiscography.getMode());
  }

  public ArtistSectionsRequest(GatewayConfig gatewayConfig, String artistId,
      ArtistPageRequestConfigDiscography requestConfigDiscography) {
    super(gatewayConfig, "mobile.pageArtistSections");
    this.artistId = artistId;
    this.requestConfigDiscography = requestConfigDiscography;
    // artistId must be assigned before this line because the body reads the field.
    body = buildBody(new Pair<>("USER_ID", gatewayConfig.currentUserProvider.getUserToken()),
            new Pair<>("ART_ID", this.artistId),
            new Pair<>("SECTIONS", CollectionsKt.listOf(
                    ArtistPageRequestConfig.Companion.builder()
                            .setArtistId(this.artistId).setDiscography(requestConfigDiscography).build())),
            new Pair<>("LANG", gatewayConfig.params.getLanguage())
    );
  }
}
