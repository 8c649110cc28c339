/*
 * Value object for one highlight of an artist: a title, a kind and the item it points at.
 * Equality, hashing and text output cover all four fields.
 */
package app.data.model;

import com.garlemex.core.coredata.models.ArtistHighlightType;

public class ArtistHighlight implements ArtistHighlightModel, Identifiable {

    public String mArtistId;

    public String mTitle;

    public ArtistHighlightType mType;

    public String mItemId;

    public ArtistHighlightType getType() {
        return mType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // This is an instanceof test, so an instance of a subclass can compare equal to a plain
        // ArtistHighlight with the same field values.
        if (!(o instanceof ArtistHighlight)) {
            return false;
        }

        final ArtistHighlight that = (ArtistHighlight) o;

        return (mArtistId != null ? mArtistId.equals(that.mArtistId) : that.mArtistId == null)
                && (mTitle != null ? mTitle.equals(that.mTitle) : that.mTitle == null)
                && (mType != null ? mType.equals(that.mType) : that.mType == null)
                && (mItemId != null ? mItemId.equals(that.mItemId) : that.mItemId == null);
    }

    @Override
    public int hashCode() {
        // Each null field adds 0. For example, with only mArtistId set, to hash h, the result is h
        // * 31^3.
        int result = mArtistId != null ? mArtistId.hashCode() : 0;
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mItemId != null ? mItemId.hashCode() : 0);
        return result;
    }

    /**
     * Identity is the artist id rather than the item id, so every highlight of one artist reports
     * the same id even though equals tells them apart.
     */
    @Override
    public Object getId() {
        return mArtistId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ArtistHighlight{");
        sb.append("mArtistId='").append(mArtistId).append('\'');
        sb.append(", mTitle='").append(mTitle).append('\'');
        sb.append(", mType=").append(mType);
        sb.append(", mItemId='").append(mItemId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
