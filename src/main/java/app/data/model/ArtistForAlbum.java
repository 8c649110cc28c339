/*
 * Artist that also carries a role and an album id, both filled by ArtistForAlbumCursor, with
 * equality, hashing and text output extended to cover the two extra fields.
 */
package app.data.model;

import app.util.ToStringHelper;

public class ArtistForAlbum extends Artist implements Item, ColumnSource {

    public String role;
    public String albumId;

    /**
     * Requires the exact class, then Artist's own equality, then compares role and albumId, where
     * a pair matches when both are null or equals holds.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (ArtistForAlbum.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final ArtistForAlbum that = (ArtistForAlbum) o;

        if (role != null ? !role.equals(that.role) : that.role != null) return false;
        return albumId != null ? albumId.equals(that.albumId) : that.albumId == null;
    }

    public String getAlbumId() {
        return albumId;
    }

    @Override
    public int hashCode() {
        // Starts from Artist's hash and folds in role, then albumId, times 31, with null counting
        // as 0.
        int result = super.hashCode();
        result = 31 * result + (role != null ? role.hashCode() : 0);
        result = 31 * result + (albumId != null ? albumId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return ToStringHelper.start("ArtistForAlbum{")
              .append(super.toString())
              .append("mRole='").append(role).append('\'')
              .append(", mAlbumId='").append(albumId).append('\'')
              .append('}')
              .toString();
    }
}
