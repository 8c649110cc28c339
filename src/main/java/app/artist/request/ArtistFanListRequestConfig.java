/*
 * Fan list variant of the artist page list config, created with null and zero base arguments.
 */
package app.artist.request;

import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfigList;

/**
 * Artist fan list request config.
 */
public final class ArtistFanListRequestConfig extends ArtistPageRequestConfigList {

  protected ArtistFanListRequestConfig() {
    super(null, 0);
  }

}
