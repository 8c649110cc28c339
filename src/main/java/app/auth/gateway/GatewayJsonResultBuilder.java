package app.auth.gateway;

import app.settings.keys.ConfigKey;
import app.settings.keys.UserKey;
import app.util.AppHelpers;
import kotlin.collections.CollectionsKt;

import com.garlemex.core.auth.api.gateway.GatewayAuthMappersKeys;
import com.garlemex.core.auth.api.gateway.GatewayJsonApiAuthResult;
import com.garlemex.core.auth.api.gateway.GatewayJsonUserAuthResult;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Cuts the parts named by the configured key lists out of a full gateway JSON document.
 */
public final class GatewayJsonResultBuilder {

  public final GatewayAuthMappersKeys keys;

  public GatewayJsonResultBuilder(GatewayAuthMappersKeys keys) {
    this.keys = keys;
  }

  public final GatewayJsonUserAuthResult buildUserAuthResult(JsonParser fullNode) {
    Iterable receiver = keys.userAuthKeys;
    // The list is presized from the key list, with 10 passed as the default. Key order and
    // duplicates are kept.
    Collection select = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(receiver, 10)));
    Iterator iterator = receiver.iterator();

    while(iterator.hasNext()) {
      UserKey it = (UserKey)iterator.next();
      select.add(it.key);
    }
    // Only nodes whose names are in select end up in the returned ObjectNode.
    ObjectNode personalNode = AppHelpers.extractNodes(fullNode, select);
    return new GatewayJsonUserAuthResult(personalNode);
  }

  public final GatewayJsonApiAuthResult buildApiAuthResult(JsonParser fullNode) {
    Iterable receiver = keys.apiAuthKeys;
    Collection select = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(receiver, 10));

    for (ConfigKey it : (Iterable<ConfigKey>) receiver){
      select.add(it.key);
    }

    ObjectNode configNode = AppHelpers.extractNodes(fullNode, select);
    return new GatewayJsonApiAuthResult(configNode);
  }
}
