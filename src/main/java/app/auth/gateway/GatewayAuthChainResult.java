/*
 * Immutable value holding one authentication pass's outcome: the resulting ApiSession, an optional
 * UserSSO and the API and user auth JSON results, any of which may be null. equals, hashCode and
 * toString all cover the four fields in the same order, so two results are equal exactly when each
 * pair of fields is equal under null-aware comparison.
 */
package app.auth.gateway;

import app.auth.ApiSession;

import com.garlemex.core.auth.UserSSO;
import com.garlemex.core.auth.api.gateway.GatewayJsonApiAuthResult;
import com.garlemex.core.auth.api.gateway.GatewayJsonUserAuthResult;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayAuthChainResult {
    public final ApiSession apiSession;
    /**
     * Null when the pass had no user step, as is userAuthJson.
     */
    public final UserSSO userSSO;
    public final GatewayJsonApiAuthResult apiAuthJson;
    public final GatewayJsonUserAuthResult userAuthJson;

    public GatewayAuthChainResult(ApiSession apiSession, UserSSO userSSO, GatewayJsonApiAuthResult apiAuthJson, GatewayJsonUserAuthResult userAuthJson) {
        this.apiSession = apiSession;
        this.userSSO = userSSO;
        this.apiAuthJson = apiAuthJson;
        this.userAuthJson = userAuthJson;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal;
        // The same reference gives true without comparing fields; a different type, or any field
        // that differs, gives false.
        if (this != other) {
            if (other instanceof GatewayAuthChainResult) {
                GatewayAuthChainResult result = (GatewayAuthChainResult) other;

                if (Intrinsics.areEqual(this.apiSession, result.apiSession)
                        && Intrinsics.areEqual(this.userSSO, result.userSSO)
                        && Intrinsics.areEqual(this.apiAuthJson, result.apiAuthJson)
                        && Intrinsics.areEqual(this.userAuthJson, result.userAuthJson)) {
                    return true;
                }
            }

            equal = false;
        } else {
            equal = true;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        ApiSession session = this.apiSession;
        // Each field's hash is added and the sum multiplied by 31, null counting as 0; with all
        // four fields null the result is 0.
        int hash = (session != null ? session.hashCode() : 0) * 31;
        UserSSO sso = this.userSSO;
        hash = (hash + (sso != null ? sso.hashCode() : 0)) * 31;
        GatewayJsonApiAuthResult apiAuth = this.apiAuthJson;
        hash = (hash + (apiAuth != null ? apiAuth.hashCode() : 0)) * 31;
        GatewayJsonUserAuthResult userAuth = this.userAuthJson;
        return hash + (userAuth != null ? userAuth.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints every field even when null, e.g. GatewayAuthChainResult(apiSession=...,
        // userSSO=null, apiAuthJson=..., userAuthJson=null).
        builder.append("GatewayAuthChainResult(apiSession=");
        builder.append(this.apiSession);
        builder.append(", userSSO=");
        builder.append(this.userSSO);
        builder.append(", apiAuthJson=");
        builder.append(this.apiAuthJson);
        builder.append(", userAuthJson=");
        builder.append(this.userAuthJson);
        builder.append(")");
        return builder.toString();
    }
}
