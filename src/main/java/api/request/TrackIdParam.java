/*
 * Immutable value pair of a track id and a track type. Equality, hashing and the string form all
 * use the same two fields, and either field may be null.
 */
package api.request;

import kotlin.jvm.internal.Intrinsics;

public final class TrackIdParam {

  public final String trackId;
  public final String trackType;

  public TrackIdParam(String trackId, String trackType) {
    this.trackId = trackId;
    this.trackType = trackType;
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof TrackIdParam) {
        TrackIdParam other = (TrackIdParam) obj;
        if (Intrinsics.areEqual(this.trackId, other.trackId) && Intrinsics.areEqual(this.trackType, other.trackType)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    String trackId = this.trackId;
    // A null field hashes to 0. The id hash is multiplied by 31 before the type hash is added, so
    // swapping the two values usually changes the result.
    int result = (trackId != null ? trackId.hashCode() : 0) * 31;
    String trackType = this.trackType;
    return result + (trackType != null ? trackType.hashCode() : 0);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TrackIdParam(trackId=");
    sb.append(this.trackId);
    sb.append(", trackType=");
    sb.append(this.trackType);
    sb.append(")");
    return sb.toString();
  }
}
