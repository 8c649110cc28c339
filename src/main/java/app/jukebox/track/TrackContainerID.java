/*
 * Identifies a track container by its ContainerType and content id; the constructor throws
 * NullPointerException for a null type or an empty id. compare, compareTo and equals all go
 * through one comparison, which orders first by enum declaration order and then by the id string.
 * hashCode mixes the same two fields, so ids that are equal hash alike.
 */
package app.jukebox.track;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;

import app.jukebox.track.TrackInfo.ContainerType;

/**
 * Wraps collection info using {@link TrackInfo.ContainerType} and collection's id as String identifier.<br/>
 * Hashcode from collection type and contentid is the key
 *
 */
public class TrackContainerID implements Comparable, Comparator<TrackContainerID>, Serializable {

    public ContainerType containerType;
    public String contentId;

    public TrackContainerID(ContainerType type, String collectionId) {
        if (type == null) {
            throw new NullPointerException("Unable to instantiate TrackContainerID: containerType is null");
        }
        if (TextUtils.isEmpty(collectionId)) {
            throw new NullPointerException("Unable to instantiate TrackContainerID: contentId is null or empty");
        }
        this.containerType = type;
        this.contentId = collectionId;
    }

    @Override
    public int compare(TrackContainerID lhs, TrackContainerID rhs) {
        // N and M are 1 for a complete id and 0 for a null or partly null one, so incomplete ids
        // sort first: null against a complete id gives 0-1 = -1. When both are incomplete, N is 0
        // and the result is 0, so the two count as equal.
        final int N = ((null == lhs) || (null == lhs.containerType) || (null == lhs.contentId)) ? 0 : 1;
        final int M = ((null == rhs) || (null == rhs.containerType) || (null == rhs.contentId)) ? 0 : 1;
        int cmp = N - M;
        if (0 != cmp || 0 == N) {
            return cmp;
        }
        // Sorts by enum declaration order, so Album comes before Playlist whatever the content ids
        // are.
        cmp = lhs.containerType.compareTo(rhs.containerType);
        if (0 != cmp) {
            return cmp;
        }
        return lhs.contentId.compareTo(rhs.contentId);
    }

    @Override
    public int compareTo(Object another) {
        // An argument that is not a TrackContainerID throws ClassCastException; a null argument
        // sorts after this complete id, so the result is 1.
        return compare(this, (TrackContainerID) another);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TrackContainerID)) {
            return false;
        }
        return (0 == compare(this, (TrackContainerID) o));
    }

    @Override
    public int hashCode() {
        // The null checks guard the public fields, which can be cleared after construction.
        int result = (null == this.containerType) ? 0 : this.containerType.hashCode();
        result = (31 * result) + ((null == this.contentId) ? 0 : this.contentId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(100);
        sb.append(TrackContainerID.class.getSimpleName())
                .append(" { ")
                .append("mContainerType = ")
                .append(this.containerType)
                .append(" : ")
                .append("mContentId = ")
                .append(this.contentId)
                .append(" }");
        return sb.toString();
    }
}
