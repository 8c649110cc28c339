package com.garlemex.core.gatekeep.config.local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the JSON are ignored instead of failing the parse, so entries with extra fields
 * still load.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Feature {

    /**
     * The string constant name in the JSON file.
     */
    public static final String JSON_NAME = "name";

    /**
     * The string constant scope in the JSON file.
     */
    public static final String JSON_SCOPE = "scope";

    /**
     * The string constant server in the JSON file.
     */
    public static final String JSON_SERVER = "server";

    /**
     * The string constant runtime in the JSON file.
     */
    public static final String JSON_RUNTIME = "runtime";

    /**
     * The string constant next in the JSON file.
     */
    public static final String JSON_NEXT = "next";

    /**
     * Scopes
     */
    public static final int App = 1;
    /**
     * Values meant for scope. setScope and create accept any int, not only App or User.
     */
    public static final int User = 2;

    /**
     * Creates a Feature with all params.
     *
     * @return the created feature
     */
    @JsonCreator
    public static Feature create(
            @JsonProperty(JSON_NAME) final String name,
            @JsonProperty(JSON_SCOPE) final int scope,
            @JsonProperty(JSON_SERVER) final boolean serverActivation,
            @JsonProperty(JSON_RUNTIME) final boolean runtimeActivation,
            @JsonProperty(JSON_NEXT) final boolean nextStartupActivation) {
        // Jackson's entry point. Under Jackson's default settings, a missing scope arrives as 0
        // and a missing flag as false. A missing name arrives as null, and setName then throws
        // NullPointerException.
        return builder().setName(name).setScope(scope).setServerActivation(serverActivation).setRuntimeActivation(runtimeActivation).setNextStartupActivation(nextStartupActivation).build();
    }

    /**
     * Creates a config builder with all activations set to false.
     *
     * @return the builder.
     */
    public static Builder builder() {
        // Presets the three activation flags to false. As a result, only name and scope must be
        // set before build; otherwise build throws IllegalStateException naming what is missing.
        return new com.garlemex.core.gatekeep.config.local.AutoValue_Feature.AutoValueBuilder()
                .setServerActivation(false)
                .setRuntimeActivation(false)
                .setNextStartupActivation(false);
    }

    /**
     * Returns the name of the feature.
     *
     * @return the name of the feature.
     */
    @JsonProperty(JSON_NAME)
    public abstract String getName();

    /**
     * Returns the scope of the feature.
     *
     * @return the scope of the feature.
     */
    @JsonProperty(JSON_SCOPE)
    public abstract int getScope();

    /**
     * Returns the server value of this feature.
     *
     * @return the server value of this feature.
     */
    @JsonProperty(JSON_SERVER)
    public abstract boolean getServerActivation();

    /**
     * Returns the runtime value of this feature.
     *
     * @return the runtime value of this feature.
     */
    @JsonProperty(JSON_RUNTIME)
    public abstract boolean getRuntimeActivation();

    /**
     * Returns the next startup value of this feature.
     *
     * @return the next startup value of this feature.
     */
    @JsonProperty(JSON_NEXT)
    public abstract boolean getNextStartupActivation();

    /**
     * Build a new config builder based on this config.
     *
     * @return a new builder
     */
    public abstract Builder toBuilder();

    /**
     * Config builder class.
     */
    public abstract static class Builder {
        /**
         * Sets the feature name.
         *
         * @param name the name of the feature.
         * @return this.
         */
        public abstract Builder setName(final String name);

        /**
         * Sets the feature scope.
         *
         * @param scope the scope of the feature.
         * @return this.
         */
        public abstract Builder setScope(final int scope);

        /**
         * Sets the feature server value.
         *
         * @param serverActivation the server value of the feature.
         * @return this.
         */
        public abstract Builder setServerActivation(final boolean serverActivation);

        /**
         * Sets the feature runtime value.
         *
         * @param runtimeActivation the runtime value of the feature.
         * @return this.
         */
        public abstract Builder setRuntimeActivation(final boolean runtimeActivation);

        /**
         * Sets the feature next value.
         *
         * @param nextStartupActivation the next value of the feature.
         * @return this.
         */
        public abstract Builder setNextStartupActivation(final boolean nextStartupActivation);

        /**
         * Build a new config instance with the defined values.
         *
         * @return a new config instance.
         */
        public abstract Feature build();
    }
}
