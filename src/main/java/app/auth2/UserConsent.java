/*
 * Holds a user's consent choices, a consent string plus statistics and targeted-ads approvals,
 * converted to and from JSON by Jackson through ConsentSerializer and ConsentDeserializer. The
 * static helpers return null instead of throwing on empty input or I/O failure. Equality and
 * hashing cover all three fields.
 */
package app.auth2;

import app.deserializers.ConsentDeserializer;
import app.model.serializers.ConsentSerializer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.StringWriter;

@JsonSerialize(using = ConsentSerializer.class)
@JsonDeserialize(using = ConsentDeserializer.class)
public final class UserConsent {
    public final String consentString;
    public final boolean hasStatisticsApproval;
    public final boolean hasTargetedAdsApproval;

    public static final UserConsent fromJson(String json) {
        // A null or empty string gives null without calling Jackson.
        if ((json == null || json.length() == 0) ? true : false) {
            return null;
        }
        try {
            // A new ObjectMapper is made on each call. Parse errors are printed and returned as
            // null, so callers cannot tell bad JSON from absent JSON.
            return (UserConsent) new ObjectMapper().readValue(json, UserConsent.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final String toJson(UserConsent userConsent) {
        // A null consent gives null rather than the JSON literal null.
        if (userConsent == null) {
            return null;
        }
        try {
            StringWriter sw = new StringWriter();
            new ObjectMapper().writeValue(sw, userConsent);
            return sw.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserConsent)) {
            return false;
        }
        UserConsent userConsent = (UserConsent) other;
        // Instances are equal only when both flags and the consent string all match.
        if (!(this.hasStatisticsApproval == userConsent.hasStatisticsApproval) || !(this.hasTargetedAdsApproval == userConsent.hasTargetedAdsApproval) || !Intrinsics.areEqual((Object) this.consentString, (Object) userConsent.consentString)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, true, false and "x" give (1*31 + 0)*31 + 120 = 1081.
        int i = (this.hasStatisticsApproval ? 1 : 0) * 31;
        int i2 = this.hasTargetedAdsApproval ? 1 : 0;
        String consentString = this.consentString;
        return ((i + i2) * 31) + (consentString != null ? consentString.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserConsent(hasStatisticsApproval=").append(this.hasStatisticsApproval).append(", hasTargetedAdsApproval=").append(this.hasTargetedAdsApproval).append(", consentString=");
        return sb.append(this.consentString).append(")").toString();
    }

    /**
     * A null consentString throws, so every constructed instance has a non-null string.
     */
    public UserConsent(boolean hasStatisticsApproval, boolean hasTargetedAdsApproval, String consentString) {
        if (consentString != null) {
            this.hasStatisticsApproval = hasStatisticsApproval;
            this.hasTargetedAdsApproval = hasTargetedAdsApproval;
            this.consentString = consentString;
            return;
        }
        Intrinsics.throwJavaNpe("consentString");
        throw null;
    }
}
