/*
 * Similar-artists variant of the artist page list config, created with null and zero base
 * arguments.
 */
package app.artist.request;

import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfigList;

/**
 * Artist similar list request config.
 */
public final class ArtistSimilarListRequestConfig extends ArtistPageRequestConfigList {

  protected ArtistSimilarListRequestConfig() {
    super(null, 0);
  }

}
