/*
 * Jackson serializer that writes a UserConsent as an object with STATISTICS, TARGETED_ADS and
 * CONSENT_STRING fields. For example, approvals true and false with consent string x give
 * {"STATISTICS":true,"TARGETED_ADS":false,"CONSENT_STRING":"x"}.
 */
package app.model.serializers;

import app.auth2.UserConsent;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public final class ConsentSerializer extends StdSerializer<UserConsent> {

    public ConsentSerializer() {
        super(UserConsent.class);
    }

    @Override
    public void serialize(UserConsent consent, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        // A null generator writes nothing, and a null provider writes only an empty object {}. A
        // null consent writes all three fields with null values.
        if (jgen != null) {
            jgen.writeStartObject();
            if (provider != null) {
                provider.defaultSerializeField("STATISTICS", consent == null ? null : Boolean.valueOf(consent.hasStatisticsApproval), jgen);
            }
            if (provider != null) {
                provider.defaultSerializeField("TARGETED_ADS", consent == null ? null : Boolean.valueOf(consent.hasTargetedAdsApproval), jgen);
            }
            if (provider != null) {
                provider.defaultSerializeField("CONSENT_STRING", consent == null ? null : consent.consentString, jgen);
            }
            jgen.writeEndObject();
        }
    }
}
