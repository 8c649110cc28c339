/*
 * Writes an ApiSession as one JSON object whose keys mirror what ApiSessionDeserializer reads
 * back, or writes a JSON null for a null session.
 */
package app.auth;

import com.garlemex.core.auth.license.License;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public final class ApiSessionJsonSerializer extends StdSerializer<ApiSession> {

    public ApiSessionJsonSerializer() {
        super(ApiSession.class);
    }

    @Override
    public void serialize(ApiSession value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        if (gen == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        if (value == null) {
            gen.writeNull();
        } else {
            gen.writeStartObject();
            // User fields are written only when there is a user session. Otherwise userId is
            // written as an explicit null, which the deserializer reads as no user.
            if (value.hasUserSession()) {
                gen.writeStringField("userId", value.getUserSession().userId);
                gen.writeStringField("arl", value.getUserSession().arl);
                License l = value.getUserSession().license;

                gen.writeFieldName("license");
                // The license is written through the generator's codec, so its shape is whatever
                // that mapper produces for License.
                gen.writeObject(l);
            } else {
                gen.writeFieldName("userId");
                gen.writeNull();
            }
            gen.writeStringField("gatewayAuthToken", value.gatewayAuthToken);
            // The sid goes under gatewayApiToken, and the state is written as its enum constant
            // name so that valueOf can restore it.
            gen.writeStringField("gatewayApiToken", value.sid);
            gen.writeStringField("api_state", value.state.name());
            gen.writeEndObject();
        }
    }
}
