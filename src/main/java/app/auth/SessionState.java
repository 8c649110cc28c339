package app.auth;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

/**
 * Expresses the state of gateway api session
 */
public enum SessionState {
    /**
     * Default for unknown names read by the configured mapper, and the fallback when api_state is
     * missing.
     */
    @JsonEnumDefaultValue
    NEED_REFRESH,
    VALID;
}
