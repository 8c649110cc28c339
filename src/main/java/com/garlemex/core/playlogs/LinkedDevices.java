/*
 * Abstract value type for a linked device; each accessor is bound to a JSON key below.
 */
package com.garlemex.core.playlogs;

import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class LinkedDevices {

    public static final String DEVICE_NAME_KEY = "name";

    /**
     * The direction is serialised under "type" while the device type uses "device_type"; the two
     * keys must stay distinct or the fields collide in JSON.
     */
    public static final String DIRECTION_OF_COMMUNICATION_KEY = "type";
    public static final String DEVICE_TYPE_KEY = "device_type";



    @JsonProperty(DEVICE_NAME_KEY)
    public abstract String deviceName();

    @JsonProperty(DEVICE_TYPE_KEY)
    public abstract String deviceType();

    @JsonProperty(DIRECTION_OF_COMMUNICATION_KEY)
    public abstract String directionOfCommunication();

    public static Builder builder() {
        return new AutoValue_LinkedDevices.Builder().setDeviceName("");
    }

    public abstract static class Builder {
        public abstract LinkedDevices build();
    }
}
