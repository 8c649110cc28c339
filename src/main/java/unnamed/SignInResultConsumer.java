/*
 * Applies a sign-in result to the auth mappers held by the AuthInterfaceImpl in target. Kind 0
 * maps the filtered API auth node, kind 1 the filtered user auth node, and any other kind throws a
 * NullPointerException. The incoming value must be a SignInResult or the cast throws.
 */
package unnamed;

import app.auth.AuthInterfaceImpl;

import com.garlemex.core.auth.SignInResult;
import com.garlemex.core.auth.api.gateway.GatewayJsonApiAuthResult;
import com.garlemex.core.auth.api.gateway.GatewayJsonUserAuthResult;

import io.reactivex.functions.Consumer;

public final class SignInResultConsumer<T> implements Consumer<T> {
    // 0 maps the API auth node, 1 maps the user auth node
    public final int kind;
    public final Object target;

    public SignInResultConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(T t) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // The node is read straight from the field. When it is null the mappers are left
                // untouched and the method returns.
                GatewayJsonUserAuthResult gatewayJsonUserAuthResult = ((SignInResult) t).filteredUserAuthNode;
                if (gatewayJsonUserAuthResult != null) {
                    AuthInterfaceImpl.getMappers((AuthInterfaceImpl) this.target).mapUserAuthResult(gatewayJsonUserAuthResult);
                    return;
                }
                return;
            }
            throw null;
        }
        // This follows the same pattern as kind 1, for the API node, with the mappers looked up on
        // each call.
        GatewayJsonApiAuthResult gatewayJsonApiAuthResult = ((SignInResult) t).filteredApiAuthNode;
        if (gatewayJsonApiAuthResult != null) {
            AuthInterfaceImpl.getMappers((AuthInterfaceImpl) this.target).mapApiAuthResult(gatewayJsonApiAuthResult);
        }
    }
}
