/*
 * Immutable network type and subtype pair implementing NetworkInfoBase. The constructor rejects
 * null for either value. equals compares both strings, hashCode is consistent with it, and
 * toString is readable.
 */
package app.playback.status;

public final class NetworkInfo2 extends NetworkInfoBase {

    public final String type;
    public final String subtype;

    public NetworkInfo2(String str, String str2) {
        // Rejecting nulls here lets equals and hashCode call methods on both fields without
        // checks.
        if (str == null) {
            throw new NullPointerException("Null type");
        }
        this.type = str;
        if (str2 == null) {
            throw new NullPointerException("Null subtype");
        }
        this.subtype = str2;
    }

    @Override
    public String getSubtype() {
        return this.subtype;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NetworkInfoBase)) {
            return false;
        }
        NetworkInfo2 that = (NetworkInfo2) other;
        return this.type.equals(that.type) && this.subtype.equals(that.subtype);
    }

    @Override
    public int hashCode() {
        // The type hash is xored with 1000003, multiplied by 1000003, then xored with the subtype
        // hash.
        return ((this.type.hashCode() ^ 1000003) * 1000003) ^ this.subtype.hashCode();
    }

    @Override
    public String toString() {
        return "LogNetworkInfo{type=" + this.type + ", subtype=" + this.subtype + "}";
    }
}
