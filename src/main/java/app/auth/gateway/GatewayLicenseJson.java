package app.auth.gateway;

import java.util.Objects;

public final class GatewayLicenseJson {

  public final String json;
  public final GatewayLicenseJsonConfig config;

  /**
   * Both fields may be null. equals and hashCode handle null.
   */
  public GatewayLicenseJson(String json, GatewayLicenseJsonConfig config) {
    this.json = json;
    this.config = config;
  }

  /**
   * Equal only to another GatewayLicenseJson whose json and config are both equal.
   */
  public final boolean equals(Object other) {
    if (this != other) {

      if (other instanceof GatewayLicenseJson) {
        GatewayLicenseJson that = (GatewayLicenseJson)other;
        if (Objects.equals(json, that.json) && Objects.equals(config, that.config)) {
          return true;
        }
      }

    } else {
      return true;
    }

    return false;
  }

  public final int hashCode() {
    String json = this.json;
    // Example: json null and config null give 0 * 31 + 0 = 0.
    int result = (json != null ? json.hashCode() : 0) * 31;
    GatewayLicenseJsonConfig config = this.config;
    return result + (config != null ? config.hashCode() : 0);
  }

  public final String toString() {
    return "GatewayLicenseJson(json=" + json + ", config=" + config + ")";
  }
}
