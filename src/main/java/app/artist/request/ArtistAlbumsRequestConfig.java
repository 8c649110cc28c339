/*
 * Albums variant of the artist page request config, created with null, zero and null base
 * arguments.
 */
package app.artist.request;

import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfigAlbums;

/**
 * Artist albums request config.
 */
public final class ArtistAlbumsRequestConfig extends ArtistPageRequestConfigAlbums {

  protected ArtistAlbumsRequestConfig() {
    super(null, 0, null);
  }

}
