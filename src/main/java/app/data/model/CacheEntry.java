/*
 * Plain mutable holder for one cache record: its key, server timestamp, soft and hard TTL values,
 * checksum and total. All fields are public and start as null or zero.
 */
package app.data.model;

public class CacheEntry {
    public String cacheKey;
    public long serverTimestamp;
    public long softTtl;
    public long hardTtl;
    public String checksum;
    public long total;


    public String getCacheKey() {
        return cacheKey;
    }

    public CacheEntry() {
    }

    @Override
    public String toString() {
        // Output labels carry an m prefix that differs from the actual field names.
        final StringBuilder sb = new StringBuilder("CacheEntry{");
        sb.append("mCacheKey='").append(cacheKey).append('\'');
        sb.append(", mServerTimestamp=").append(serverTimestamp);
        sb.append(", mSoftTtl=").append(softTtl);
        sb.append(", mHardTtl=").append(hardTtl);
        sb.append(", mChecksum='").append(checksum).append('\'');
        sb.append(", mTotal=").append(total);
        sb.append('}');
        return sb.toString();
    }
}
