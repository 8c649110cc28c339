/*
 * Holds a stream URL with its expiry and not-before times in milliseconds, plus an encoding track
 * index. Only the four-argument constructor sets the times; every other constructor leaves both at
 * 0, and toString prints all four fields.
 */
package app.deezer;

import java.util.concurrent.TimeUnit;

public class DeezerStreamUrl {
    public final String url;
    public final long urlExpirationMillis;
    public final long notBeforeMillis;
    /**
     * Stays -1 unless a constructor that takes an encoding track sets it.
     */
    public int encodingTrack = -1;

    /**
     * The empty instance has an empty URL and zero times.
     */
    public DeezerStreamUrl() {
        this.url = "";
        this.urlExpirationMillis = 0;
        this.notBeforeMillis = 0;
    }

    public DeezerStreamUrl(String url, int encodingTrack) {
        this.url = url;
        this.urlExpirationMillis = 0;
        this.notBeforeMillis = 0;
        this.encodingTrack = encodingTrack;
    }

    public DeezerStreamUrl(String url) {
        this.url = url;
        this.urlExpirationMillis = 0;
        this.notBeforeMillis = 0;
    }

    /**
     * Despite their names, both timestamps arrive in seconds and are multiplied by 1000; for
     * example 1700 seconds becomes 1700000 milliseconds.
     */
    public DeezerStreamUrl(String url, long mUrlExpirationTimeStampMillis, long mNotBeforeTimestampMillis, int encodingTrack) {
        this.url = url;
        this.urlExpirationMillis = TimeUnit.SECONDS.toMillis(mUrlExpirationTimeStampMillis);
        this.notBeforeMillis = TimeUnit.SECONDS.toMillis(mNotBeforeTimestampMillis);
        this.encodingTrack = encodingTrack;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DeezerStreamURL{");
        sb.append("mUrl='").append(url).append('\'');
        sb.append(", mUrlExpirationTimeStampMillis=").append(urlExpirationMillis);
        sb.append(", mNotBeforeTimestampMillis=").append(notBeforeMillis);
        sb.append(", mEncodingTrack=").append(encodingTrack);
        sb.append('}');
        return sb.toString();
    }
}
