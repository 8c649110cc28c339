/*
 * Mutable theme radio model implementing Persistent. getId exposes the id, and withFavourite
 * updates the favourite flag in place and returns the same instance. equals, hashCode and toString
 * cover all six fields. Equality compares runtime classes, so a ThemeRadioForUser never equals a
 * plain ThemeRadio.
 */
package app.data.model;

import java.util.List;

public class ThemeRadio implements Persistent {

    public ThemeRadio() {
    }

    public String id;
    public String name;
    public String md5Image;
    public List<String> tags;
    public Integer globalRank;
    /**
     * Null until set, so it can mean "not known"; setFavourite stores only true or false, and
     * ThemeRadioCursor reads it with a false default.
     */
    public Boolean favourite = null;

    // Persistent interface

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getId() {
        return id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object withFavourite(boolean favourite) {
        // Mutates this object and returns it rather than a copy, so every holder of the reference
        // sees the change.
        setFavourite(favourite);
        return this;

    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ThemeRadio that = (ThemeRadio) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (md5Image != null ? !md5Image.equals(that.md5Image) : that.md5Image != null)
            return false;
        // List equality compares element by element and depends on order, so the same tags in a
        // different order are unequal.
        if (tags != null ? !tags.equals(that.tags) : that.tags != null) return false;
        if (globalRank != null ? !globalRank.equals(that.globalRank) : that.globalRank != null)
            return false;
        return favourite != null ? favourite.equals(that.favourite) : that.favourite == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (md5Image != null ? md5Image.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (globalRank != null ? globalRank.hashCode() : 0);
        // Favourite is in the hash, so toggling it changes the hash of an instance already stored
        // in a hash-based set.
        result = 31 * result + (favourite != null ? favourite.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ThemeRadio{");
        sb.append("mId='").append(id).append('\'');
        sb.append(", mName='").append(name).append('\'');
        sb.append(", mMd5Image='").append(md5Image).append('\'');
        sb.append(", mTags=").append(tags);
        sb.append(", mGlobalRank=").append(globalRank);
        sb.append(", mFavourite=").append(favourite);
        sb.append('}');
        return sb.toString();
    }
}
