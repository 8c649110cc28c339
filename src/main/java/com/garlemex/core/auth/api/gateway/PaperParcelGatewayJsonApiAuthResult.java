/*
 * Moves a GatewayJsonApiAuthResult's single JsonNode across a Parcel as JSON text. writeToParcel
 * stores the node's toString output, or a null string when there is no node. CREATOR parses that
 * string back with JsonMapper.mapper and wraps the result.
 */
package com.garlemex.core.auth.api.gateway;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.JsonMapper;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Parcelable implementation of {@link GatewayJsonApiAuthResult}.
 */
@SuppressWarnings("all")
public final class PaperParcelGatewayJsonApiAuthResult {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<GatewayJsonApiAuthResult> CREATOR = new Parcelable.Creator<GatewayJsonApiAuthResult>() {
    @Override
    public GatewayJsonApiAuthResult createFromParcel(Parcel source) {
      JsonNode filteredNode;
      {
        String v =  source.readString();
        try {
          // A null string stands for an absent node and is returned as null without parsing. Any
          // other text is parsed into a tree.
          filteredNode = (v != null) ? JsonMapper.mapper.readTree(v) : null;
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
          // Text that Jackson cannot parse becomes an unchecked IllegalStateException, keeping the
          // parse error as its cause.
          throw new IllegalStateException("Unreadable parcelled node", e);
        }
      }
      return new GatewayJsonApiAuthResult(filteredNode);
    }

    @Override
    public GatewayJsonApiAuthResult[] newArray(int size) {
      return new GatewayJsonApiAuthResult[size];
    }
  };

  public static void writeToParcel(GatewayJsonApiAuthResult target, Parcel dest, int flags) {
    dest.writeString(target.filteredNode != null ? target.filteredNode.toString() : null);
  }
}
