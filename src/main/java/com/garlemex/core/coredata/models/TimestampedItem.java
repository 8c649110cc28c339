/*
 * Wraps any value with a timestamp for JSON storage. Jackson reads the "timestamp" and "data" keys
 * through create and writes them back from the two annotated accessors, skipping unknown keys.
 */
package com.garlemex.core.coredata.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class TimestampedItem<T> {

    public static final String JSON_TAG__TIMESTAMP = "timestamp";
    public static final String JSON_TAG__DATA = "data";

    @JsonCreator
    public static <T> TimestampedItem<T> create(@JsonProperty(JSON_TAG__TIMESTAMP) long timestamp,
                                                @JsonProperty(JSON_TAG__DATA) T item) {
        return new AutoValue_TimestampedItem<>(timestamp, item);
    }

    @JsonProperty(JSON_TAG__TIMESTAMP)
    public abstract long timestampInSec();

    @JsonProperty(JSON_TAG__DATA)
    public abstract T item();
}
