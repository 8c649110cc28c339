package app.artist.request;

import api.request.ApiRequest;
import app.api.url.GatewayConfig;
import app.di.UserTokenProvider;

import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfig;
import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfigDiscography;

import common.util.collection.RequestListHelper;

import kotlin.Pair;

/**
 * Artist's sections' request.
 */
public final class ArtistSectionsRequest extends ApiRequest {
  public final ArtistPageRequestConfigDiscography requestConfigDiscography;
  public final String artistId;

  @Override
  public String describe() {
    // Requests for the same artist and discography mode give the same description.
    return ArtistPageRequestConfigDiscography.Companion.getSectionKey(this.artistId, this.requestConfigDiscography.getMode());
  }

  public ArtistSectionsRequest(GatewayConfig gatewayConfig, String artistId,
      ArtistPageRequestConfigDiscography requestConfigDiscography) {
    super(gatewayConfig, "mobile.pageArtistSections");
    this.artistId = artistId;
    this.requestConfigDiscography = requestConfigDiscography;
    // The current user provider must be a UserTokenProvider, or the cast throws. artistId must be
    // assigned before this line because the body reads the field.
    body = buildBody(new Pair<>("USER_ID", ((UserTokenProvider) gatewayConfig.currentUserProvider).getUserToken()),
            new Pair<>("ART_ID", this.artistId),
            new Pair<>("SECTIONS", RequestListHelper.listOf(
                    ArtistPageRequestConfig.Companion.builder()
                            .artistId(this.artistId).discography(requestConfigDiscography).build())),
            new Pair<>("LANG", gatewayConfig.params.getLanguage())
    );
  }
}
