package app.auth.gateway;

public final class GatewayLicenseJsonConfig {

  public final boolean isDeviceAlreadyLinked;

  public GatewayLicenseJsonConfig(boolean isDeviceAlreadyLinked) {
    this.isDeviceAlreadyLinked = isDeviceAlreadyLinked;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof GatewayLicenseJsonConfig) {
        GatewayLicenseJsonConfig that = (GatewayLicenseJsonConfig)other;
        if (isDeviceAlreadyLinked == that.isDeviceAlreadyLinked) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    int linked = isDeviceAlreadyLinked ? 1 : 0;
    // Gives 1 when the device is linked and 0 otherwise, which matches equals.
    return linked != 0 ? 1 : linked;
  }

  public final String toString() {
    return "GatewayLicenseJsonConfig(isDeviceAlreadyLinked=" + isDeviceAlreadyLinked + ")";
  }
}
