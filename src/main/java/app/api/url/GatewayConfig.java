/*
 * Immutable value holding what a gateway request needs: a function producing the base OkHttp
 * Request, the merged request parameters, the session provider, the user store and the params
 * encryptor. The constructor and copy reject any null part, so every field is non-null after
 * construction. equals, hashCode and toString cover all five fields. copyWithDefaults rebuilds a
 * config by choosing, for each bit of a mask, between the existing field and a new value.
 */
package app.api.url;

import app.util.ToStringHelper;
import app.user.PreferenceStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

public final class GatewayConfig {

    /**
     * Invoked by getRequest on every call; ApiGateway.install passes HttpClientFactory.INSTANCE
     * here.
     */
    public final Function0<Request> baseRequestProvider;
    /**
     * ApiGateway.install stores the same CombinedParams here that it keeps in its static params
     * field.
     */
    public final RequestParams params;
    public final SidProvider sidProvider;
    public final PreferenceStore currentUserProvider;
    /**
     * Built in install around the caller's UserKeyDecryptionProvider.
     */
    public final ParamsEncryptor paramsEncryptor;

    public GatewayConfig(Function0<Request> baseRequestProvider, RequestParams params, SidProvider sidProvider, PreferenceStore currentUserProvider, ParamsEncryptor paramsEncryptor) {
        if (baseRequestProvider == null) {
            Intrinsics.throwJavaNpe("baseRequestProvider");
            throw null;
        }
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
        if (sidProvider == null) {
            Intrinsics.throwJavaNpe("sidProvider");
            throw null;
        }
        if (currentUserProvider == null) {
            Intrinsics.throwJavaNpe("currentUserProvider");
            throw null;
        }
        if (paramsEncryptor == null) {
            Intrinsics.throwJavaNpe("paramsEncryptor");
            throw null;
        }
        this.baseRequestProvider = baseRequestProvider;
        this.params = params;
        this.sidProvider = sidProvider;
        this.currentUserProvider = currentUserProvider;
        this.paramsEncryptor = paramsEncryptor;
    }

    public final RequestParams getParams() {
        return this.params;
    }

    public final SidProvider getSidProvider() {
        return this.sidProvider;
    }

    public final PreferenceStore getCurrentUserProvider() {
        return this.currentUserProvider;
    }

    /**
     * Calls the provider each time rather than keeping a Request, so the result is whatever the
     * provider returns at that moment.
     */
    public final Request getRequest() {
        return baseRequestProvider.invoke();
    }

    /**
     * Same null rules as the constructor; returns a new config and leaves this one unchanged.
     */
    public final GatewayConfig copy(Function0<Request> baseRequestProvider, RequestParams params, SidProvider sidProvider, PreferenceStore currentUserProvider, ParamsEncryptor paramsEncryptor) {
        if (baseRequestProvider == null) {
            Intrinsics.throwJavaNpe("baseRequestProvider");
            throw null;
        }
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
        if (sidProvider == null) {
            Intrinsics.throwJavaNpe("sidProvider");
            throw null;
        }
        if (currentUserProvider == null) {
            Intrinsics.throwJavaNpe("currentUserProvider");
            throw null;
        }
        if (paramsEncryptor == null) {
            Intrinsics.throwJavaNpe("paramsEncryptor");
            throw null;
        }
        return new GatewayConfig(baseRequestProvider, params, sidProvider, currentUserProvider, paramsEncryptor);
    }

    /**
     * Example: mask 5 (bits 1 and 4) keeps baseRequestProvider and sidProvider from gatewayConfig
     * and takes params, preferenceStore and paramsEncryptor from the arguments. Values for kept
     * fields may be null since they are ignored, but every value actually used still passes copy's
     * null checks; mask 31 reproduces gatewayConfig field for field.
     */
    public static GatewayConfig copyWithDefaults(GatewayConfig gatewayConfig, Function0 provider, RequestParams requestParams, SidProvider sidProvider, PreferenceStore preferenceStore, ParamsEncryptor paramsEncryptor, int mask) {
        // A set bit in mask keeps the value of gatewayConfig instead of the given one.
        return gatewayConfig.copy((mask & 1) != 0 ? gatewayConfig.baseRequestProvider : provider,
                (mask & 2) != 0 ? gatewayConfig.params : requestParams,
                (mask & 4) != 0 ? gatewayConfig.sidProvider : sidProvider,
                (mask & 8) != 0 ? gatewayConfig.currentUserProvider : preferenceStore,
                (mask & 16) != 0 ? gatewayConfig.paramsEncryptor : paramsEncryptor);
    }

    /**
     * The same reference short-circuits to true; otherwise all five fields must match by
     * Intrinsics.areEqual, so configs built from different provider instances compare equal only
     * if those instances' own equals says so.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GatewayConfig) {
                GatewayConfig gatewayConfig = (GatewayConfig) other;
                return Intrinsics.areEqual(baseRequestProvider, gatewayConfig.baseRequestProvider) && Intrinsics.areEqual(params, gatewayConfig.params) && Intrinsics.areEqual(sidProvider, gatewayConfig.sidProvider) && Intrinsics.areEqual(currentUserProvider, gatewayConfig.currentUserProvider) && Intrinsics.areEqual(paramsEncryptor, gatewayConfig.paramsEncryptor);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the five field hashes as h1*31^4 + h2*31^3 + h3*31^2 + h4*31 + h5 in int arithmetic,
     * which wraps on overflow; this matches equals, which compares the same five fields.
     */
    @Override
    public int hashCode() {
        Function0<Request> baseRequestProvider = this.baseRequestProvider;
        int hash = (baseRequestProvider != null ? baseRequestProvider.hashCode() : 0) * 31;
        RequestParams params = this.params;
        hash = (hash + (params != null ? params.hashCode() : 0)) * 31;
        SidProvider sidProvider = this.sidProvider;
        hash = (hash + (sidProvider != null ? sidProvider.hashCode() : 0)) * 31;
        PreferenceStore currentUserProvider = this.currentUserProvider;
        hash = (hash + (currentUserProvider != null ? currentUserProvider.hashCode() : 0)) * 31;
        ParamsEncryptor paramsEncryptor = this.paramsEncryptor;
        return hash + (paramsEncryptor != null ? paramsEncryptor.hashCode() : 0);
    }

    /**
     * Lists all five fields in declaration order inside GatewayConfig(...).
     */
    @Override
    public String toString() {
        return ToStringHelper.concat(ToStringHelper.start("GatewayConfig(baseRequestProvider=").append(this.baseRequestProvider).append(", params=").append(this.params).append(", sidProvider=").append(this.sidProvider).append(", currentUserProvider=").append(this.currentUserProvider).append(", paramsEncryptor="), this.paramsEncryptor, ")");
    }
}
