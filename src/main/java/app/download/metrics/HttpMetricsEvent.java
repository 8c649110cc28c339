/*
 * Wraps one HttpMetrics in an immutable event object, delegating equality, hashing and the string
 * form to the wrapped metrics.
 */
package app.download.metrics;

import kotlin.jvm.internal.Intrinsics;

/**
 * An event carrying {@link HttpMetrics}.
 */
public final class HttpMetricsEvent {

    /**
     * The metrics related to an HTTP request.
     */
    public final HttpMetrics httpMetrics;

    public HttpMetricsEvent(HttpMetrics httpMetrics) {
        // A null argument throws NullPointerException naming httpMetrics, so the field holds a
        // value after construction.
        if (httpMetrics == null) {
            Intrinsics.throwJavaNpe("httpMetrics");
            throw null;
        }

        this.httpMetrics = httpMetrics;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HttpMetricsEvent)) return false;
        HttpMetricsEvent httpMetricsEvent = (HttpMetricsEvent)o;
        return Intrinsics.areEqual(httpMetrics, httpMetricsEvent.httpMetrics);
    }

    @Override
    public int hashCode() {
        // The hash is exactly the wrapped metrics' hash, which keeps it consistent with equals.
        return httpMetrics != null ? httpMetrics.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HttpMetricsEvent(httpMetrics=").append(httpMetrics).append(")");
        return sb.toString();
    }
}
