package app.auth;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Creates an [ObjectMapper] that reads unknown enum values as their default value.
 *
 * Use the property delegate to have a lazy instance.
 */
public final class ObjectMapperProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final ObjectMapperProvider INSTANCE = new ObjectMapperProvider();

    @Override
    public ObjectMapper invoke() {
        ObjectMapper om = new ObjectMapper();
        om.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE, true);
        return om;
    }

    public ObjectMapperProvider() {
        super(0);
    }
}
