/*
 * Immutable LinkedDevices value with three string fields, exposed through accessors that Jackson
 * serialises under the keys defined in LinkedDevices. Equality and hashing cover all three fields,
 * and the nested Builder collects values and checks them in build().
 */
package com.garlemex.core.playlogs;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class AutoValue_LinkedDevices extends LinkedDevices {

  public final String deviceName;
  public final String directionOfCommunication;
  public final String deviceType;

  public AutoValue_LinkedDevices(
      String deviceName,
      String directionOfCommunication,
      String deviceType) {
    this.deviceName = deviceName;
    this.directionOfCommunication = directionOfCommunication;
    this.deviceType = deviceType;
  }

  @Override
  @JsonProperty(DEVICE_NAME_KEY)
  public String deviceName() {
    return deviceName;
  }

  @Override
  @JsonProperty(DEVICE_TYPE_KEY)
  public String deviceType() {
    return deviceType;
  }

  @Override
  @JsonProperty(DIRECTION_OF_COMMUNICATION_KEY)
  public String directionOfCommunication() {
    return directionOfCommunication;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LinkedDevices, not just this class, and compares through the accessors, so
    // another implementation holding equal values counts as equal.
    if (o instanceof LinkedDevices) {
      LinkedDevices that = (LinkedDevices) o;
      return (this.deviceName.equals(that.deviceName()))
           && (this.directionOfCommunication.equals(that.directionOfCommunication()))
           && (this.deviceType.equals(that.deviceType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in a fixed order: start at 1, multiply by 1000003, XOR in the field's hash,
    // and repeat for each field; the first step gives 1000003 before deviceName's hash is mixed
    // in, and overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.deviceName.hashCode();
    h *= 1000003;
    h ^= this.directionOfCommunication.hashCode();
    h *= 1000003;
    h ^= this.deviceType.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LinkedDevices{"
         + "deviceName=" + deviceName + ", "
         + "directionOfCommunication=" + directionOfCommunication + ", "
         + "deviceType=" + deviceType
        + "}";
  }

  static final class Builder extends LinkedDevices.Builder {
    public String deviceName;
    public String directionOfCommunication;
    public String deviceType;
    public Builder() {
    }
    public LinkedDevices.Builder setDeviceName(String deviceName) {
      // Rejects null at set time, so build() can only report deviceName missing when the setter
      // was never called.
      if (deviceName == null) {
        throw new NullPointerException("Null deviceName");
      }
      this.deviceName = deviceName;
      return this;
    }
    @Override
    public LinkedDevices build() {
      // Collects the name of every unset field so that one exception lists them all, for example
      // "Missing required properties: directionOfCommunication deviceType".
      String missing = "";
      if (this.deviceName == null) {
        missing += " deviceName";
      }
      if (this.directionOfCommunication == null) {
        missing += " directionOfCommunication";
      }
      if (this.deviceType == null) {
        missing += " deviceType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LinkedDevices(
          this.deviceName,
          this.directionOfCommunication,
          this.deviceType);
    }
  }

}
