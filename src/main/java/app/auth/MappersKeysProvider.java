/*
 * Initializer behind AuthInterfaceImpl.mappersKeysGateway. The Lazy runs it on the first
 * getMappersKeysGateway call, building GatewayAuthMappersKeys from that instance's
 * AuthResultMapper through fromMappers.
 */
package app.auth;

import com.garlemex.core.auth.api.gateway.GatewayAuthMappersKeys;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A provider for the mappers keys.
 */
final public class MappersKeysProvider extends Lambda<GatewayAuthMappersKeys> implements Function0<GatewayAuthMappersKeys> {
    public final AuthInterfaceImpl authInterface;

    public MappersKeysProvider(AuthInterfaceImpl authInterface) {
        super(0);
        this.authInterface = authInterface;
    }

    @Override
    public GatewayAuthMappersKeys invoke() {
        return GatewayAuthMappersKeys.fromMappers(AuthInterfaceImpl.getMappers(authInterface));
    }
}
