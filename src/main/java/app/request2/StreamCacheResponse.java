/*
 * Immutable cache response holding an HTTP body, its input stream, length, status code, server
 * timestamp and an optional soft TTL. Instances come only from its Builder, whose build requires
 * length, status code and server timestamp and leaves the stream, body and TTL optional. equals
 * and hashCode cover all six fields, and toString prints them for logs.
 */
package app.request2;

import app.time.Duration;
import okhttp3.ResponseBody;

import java.io.InputStream;

public final class StreamCacheResponse extends CacheResponse {
    /**
     * In fromResponse this is the body's byte stream, so it draws from the same source as body.
     */
    public final InputStream stream;
    public final ResponseBody body;
    public final long length;
    public final int statusCode;
    /**
     * Epoch milliseconds from the Date header, or 0 in fromResponse when the header is missing or
     * unparseable.
     */
    public final long serverTimestamp;
    /**
     * Null when the response had no non-negative max-age.
     */
    public final Duration softTtl;

    private StreamCacheResponse(InputStream stream, ResponseBody body, long length, int statusCode,
                                long serverTimestamp, Duration softTtl) {
        this.stream = stream;
        this.body = body;
        this.length = length;
        this.statusCode = statusCode;
        this.serverTimestamp = serverTimestamp;
        this.softTtl = softTtl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CacheResponse) {
            StreamCacheResponse that = (StreamCacheResponse) o;
            // Every field must match; a nullable field counts as equal when both sides are null.
            return (stream == null ? that.stream == null : stream.equals(that.stream))
                    && (body == null ? that.body == null : body.equals(that.body))
                    && length == that.length
                    && statusCode == that.statusCode
                    && serverTimestamp == that.serverTimestamp
                    && (softTtl == null ? that.softTtl == null : softTtl.equals(that.softTtl));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field in turn, so field order affects the hash.
        int h = 1;
        h *= 1000003;
        h ^= (stream == null) ? 0 : stream.hashCode();
        h *= 1000003;
        h ^= (body == null) ? 0 : body.hashCode();
        h *= 1000003;
        // Folds the upper 32 bits into the lower ones, the same mix Long.hashCode uses; a length
        // of 5 contributes 5, and an unknown length of -1 contributes 0.
        h ^= (int) ((length >>> 32) ^ length);
        h *= 1000003;
        h ^= statusCode;
        h *= 1000003;
        h ^= (int) ((serverTimestamp >>> 32) ^ serverTimestamp);
        h *= 1000003;
        h ^= (softTtl == null) ? 0 : softTtl.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SpongeResponse{in=" + stream + ", body=" + body + ", length=" + length + ", statusCode=" + statusCode
                + ", serverTimestamp=" + serverTimestamp + ", softTtl=" + softTtl + "}";
    }

    /**
     * Fields are boxed so that build can tell an unset value from zero; an explicit length or
     * timestamp of 0 counts as set.
     */
    static final class Builder extends CacheResponse.Builder {
        private InputStream stream;
        private ResponseBody body;
        private Long length;
        private Integer statusCode;
        private Long serverTimestamp;
        private Duration softTtl;

        public Builder() {
        }

        public Builder setStream(InputStream stream) {
            this.stream = stream;
            return this;
        }

        public Builder setLength(long length) {
            this.length = length;
            return this;
        }

        @Override
        public CacheResponse build() {
            String missing = "";
            // Every missing required property is collected before failing, so a builder with
            // neither length nor status code set throws "Missing required properties: length
            // statusCode".
            if (length == null) {
                missing = missing + " length";
            }
            if (statusCode == null) {
                missing = missing + " statusCode";
            }
            if (serverTimestamp == null) {
                missing = missing + " serverTimestamp";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new StreamCacheResponse(
                    this.stream,
                    this.body,
                    this.length,
                    this.statusCode,
                    this.serverTimestamp,
                    this.softTtl);
        }

        public Builder setBody(ResponseBody body) {
            this.body = body;
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        @Override
        public Builder setServerTimestamp(long serverTimestamp) {
            this.serverTimestamp = serverTimestamp;
            return this;
        }

        @Override
        public Builder setSoftTtl(Duration softTtl) {
            this.softTtl = softTtl;
            return this;
        }
    }
}
