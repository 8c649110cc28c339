/*
 * Top list variant of the artist page list config, created with null and zero base arguments.
 */
package app.artist.request;

import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfigList;

/**
 * Artist top list request config.
 */
public final class ArtistTopListRequestConfig extends ArtistPageRequestConfigList {

  protected ArtistTopListRequestConfig() {
    super(null, 0);
  }

}
