/*
 * Immutable value record of one HTTP request: its URL, status code and optional duration and byte
 * count. Equality, hashing and the string form all cover the same four fields, so two objects with
 * equal field values compare equal and hash alike.
 */
package app.download.metrics;

import kotlin.jvm.internal.Intrinsics;

import java.net.URL;

/**
 * HTTP related metrics.
 */
public final class HttpMetrics {

    /**
     * The URL used by the HTTP request.
     */
    public final URL url;

    /**
     * The returned http status code when executing the request.
     * For instance, this might be {@code 200}.
     */
    public final int statusCode;

    /**
     * The download duration in milliseconds.
     */
    public final Long downloadDurationMs;

    /**
     * The number of downloaded bytes.
     */
    public final Long downloadedBytes;

    public HttpMetrics(URL url, int statusCode, Long downloadDurationMs, Long downloadedBytes) {
        // Only the url is required; a null url throws NullPointerException naming the parameter,
        // while the two Long fields may stay null when unknown.
        if (url == null) {
            Intrinsics.throwJavaNpe("url");
            throw null;
        }

        this.url = url;
        this.statusCode = statusCode;
        this.downloadDurationMs = downloadDurationMs;
        this.downloadedBytes = downloadedBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HttpMetrics)) return false;
        HttpMetrics httpMetrics = (HttpMetrics)o;
        // Intrinsics.areEqual compares the nullable fields with equals and treats two nulls as
        // equal.
        return Intrinsics.areEqual(url, httpMetrics.url) && statusCode == httpMetrics.statusCode && Intrinsics.areEqual(downloadDurationMs, httpMetrics.downloadDurationMs) && Intrinsics.areEqual(downloadedBytes, httpMetrics.downloadedBytes);
    }

    @Override
    public int hashCode() {
        // Fields are folded with multiplier 31 and nulls count as 0; with url hash h, status 200
        // and both Longs null the result is (31h+200)*961, wrapping on int overflow.
        int result = (url != null ? url.hashCode() : 0);
        result = 31 * result + statusCode;
        result = 31 * result + (downloadDurationMs != null ? downloadDurationMs.hashCode() : 0);
        result = 31 * result + (downloadedBytes != null ? downloadedBytes.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HttpMetrics(url=").append(url).append(", statusCode=").append(statusCode).append(", downloadDurationMs=").append(downloadDurationMs).append(", downloadedBytes=").append(downloadedBytes).append(")");
        return sb.toString();
    }
}
