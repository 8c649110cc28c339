package com.garlemex.core.coredata.models;

import app.data.model.GroupItemBase;
import app.model.entity.batch.BatchOfTracks;
import app.model.entity.batch.TrackBatchBuilder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The ChannelTracksUpdate class:
 *
 * This class models a tracks update on a channel, read from JSON.
 *
 * The JSON may contain a "clearRemainingTracks" flag, to indicate that the client must discard any
 * previously received track on the channel after this message's tracklist.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelTracksUpdate {
    public BatchOfTracks<GroupItemBase> batch;

    /**
     * Boxed, so a message without the flag leaves null. Callers must handle null apart from false.
     */
    @JsonProperty("clearRemainingTracks")
    public Boolean mShouldClearTracks;

    public BatchOfTracks<GroupItemBase> getBatch() {
        return batch;
    }

    /**
     * batch stays null until setBatch runs, so this requires that the JSON had "data".
     */
    public List<GroupItemBase> getTrackList() {
        return batch.getTracks();
    }

    public Boolean shouldClearTracks() {
        return mShouldClearTracks;
    }

    @SuppressWarnings("unused")
    @JsonProperty("data")
    public void setBatch(TrackBatchBuilder<GroupItemBase> batchBuilder) {
        this.batch = new BatchOfTracks<>(batchBuilder);
    }
}
