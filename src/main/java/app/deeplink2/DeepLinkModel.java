/*
 * Holds one deep-link target as a container type and identifier, with equality and hashing over
 * both fields. The static check and the instance predicates compare the type against three fixed
 * strings, and DeepLinkStore uses the same test to decide whether a loaded pair is usable.
 */
package app.deeplink2;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkModel {
    public static final String TYPE_ALBUM = "album";
    public static final String TYPE_ARTIST = "artist";
    public static final String TYPE_PLAYLIST = "playlist";
    public String containerId;
    public final String containerType;

    /**
     * Returns true only for an exact, case-sensitive match with album, playlist or artist; null is
     * rejected with a NullPointerException rather than returning false.
     */
    public static final boolean isValidContainerType(String containerTypeString) {
        if (containerTypeString != null) {
            return containerTypeString.equals(TYPE_ALBUM) || containerTypeString.equals(TYPE_PLAYLIST) || containerTypeString.equals(TYPE_ARTIST);
        } else {
            Intrinsics.throwJavaNpe("containerTypeString");
            // The throw null is never reached; it only lets Java see that this branch ends.
            throw null;
        }
    }

    public final boolean isAlbum() {
        return this.containerType.equals(TYPE_ALBUM);
    }

    public final boolean isPlaylist() {
        return this.containerType.equals(TYPE_PLAYLIST);
    }

    public final String toString() {
        return "FirebaseDeepLinkModel(containerTypeString=" + this.containerType + ", containerIdString=" + this.containerId + ")";
    }

    public final int hashCode() {
        String typeString = this.containerType;
        int i = 0;
        // Combines the two string hashes as 31 * typeHash + idHash, so objects equal under equals
        // get equal hashes; a null field counts as 0.
        int hashCode = (typeString != null ? typeString.hashCode() : 0) * 31;
        String idString = this.containerId;
        if (idString != null) {
            i = idString.hashCode();
        }
        return hashCode + i;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeepLinkModel) {
                DeepLinkModel deepLinkModel = (DeepLinkModel) obj;
                // Compares both fields, treating two nulls as equal; an object of any other class
                // never matches.
                if (Intrinsics.areEqual(this.containerType, deepLinkModel.containerType) && Intrinsics.areEqual(this.containerId, deepLinkModel.containerId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Both arguments must be non-null; the type is checked first, so when both are null the
     * exception names the type.
     */
    public DeepLinkModel(String containerType, String containerId) {
        if (containerType == null) {
            Intrinsics.throwJavaNpe("containerTypeString");
            throw null;
        } else if (containerId != null) {
            this.containerType = containerType;
            this.containerId = containerId;
        } else {
            Intrinsics.throwJavaNpe("containerIdString");
            throw null;
        }
    }
}
