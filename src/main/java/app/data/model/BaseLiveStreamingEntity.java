/*
 * Keys a live stream's URLs by bitrate in a SparseArray. The builder collects put calls, and build
 * copies each pair into the entity made by the parent builder. A repeated bitrate keeps the last
 * URL put.
 */
package app.data.model;

import android.util.SparseArray;

/**
 * A live radio stream; its stream URLs are keyed by bitrate.
 */
public abstract class BaseLiveStreamingEntity extends AbstractModel {
    public final SparseArray<String> streamUrls = new SparseArray<>();

    public static class Builder extends LiveStreamingEntity.LiveStreamingBuilder<Builder> {
        public final SparseArray<String> streamUrls = new SparseArray<>();

        public Builder put(int bitrate, String url) {
            streamUrls.put(bitrate, url);
            return this;
        }

        @Override
        public BaseLiveStreamingEntity build() {
            BaseLiveStreamingEntity entity = super.build();
            // Copying by index walks the keys in ascending bitrate order.
            for (int i = 0; i < streamUrls.size(); i++) {
                entity.streamUrls.put(streamUrls.keyAt(i), streamUrls.valueAt(i));
            }
            return entity;
        }
    }
}
