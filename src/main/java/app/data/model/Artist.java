/*
 * Holds an artist's fields as public, mostly boxed values, so a field the gateway or table leaves
 * out stays null. The flags are turned into plain booleans through AppHelpers.isTrue. Equality and
 * hashing use only id, name, md5Image and favourite, so instances that differ in other fields
 * still compare equal.
 */
package app.data.model;

import app.util.AppHelpers;

/**
 * An artist as the gateway sends it and as the artist table stores it.
 */
public class Artist implements Identifiable<String>, Favouritable<Artist>, Item {

    public String id;
    public String name;
    public String link;
    public String share;
    public String picture;
    public Boolean radio;
    public String tracklist;
    public Integer nbFans;
    public Integer nbAlbums;
    public String type;
    public String md5Image;
    public String bioPreview;
    public String bioUrl;
    public String biographyStatus;
    public Boolean favourite;
    public Boolean banned;
    public Boolean artistDummy;

    @Override
    public String getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public Integer getNbAlbums() {
        return nbAlbums;
    }

    public String getMd5Image() {
        return md5Image;
    }

    public boolean isFavourite() {
        return AppHelpers.isTrue(favourite);
    }

    public boolean isArtistDummy() {
        return AppHelpers.isTrue(artistDummy);
    }

    public void setArtistDummy(Boolean artistDummy) {
        this.artistDummy = artistDummy;
    }

    /**
     * Marks this instance and returns it, not a copy.
     */
    @Override
    public Artist withFavourite(boolean favourite) {
        // The same object is changed and returned; since favourite feeds equals and hashCode,
        // change it only while the artist is not a key in a hash-based set or map.
        this.favourite = favourite;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Artist that = (Artist) o;
        // Each field is compared null-safely: two nulls match, a null and a value do not.
        return (id != null ? id.equals(that.id) : that.id == null)
                && (name != null ? name.equals(that.name) : that.name == null)
                && (md5Image != null ? md5Image.equals(that.md5Image) : that.md5Image == null)
                && (favourite != null ? favourite.equals(that.favourite) : that.favourite == null);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, joined with the multiplier 31, so equal artists
        // hash alike; a null field counts as 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (md5Image != null ? md5Image.hashCode() : 0);
        result = 31 * result + (favourite != null ? favourite.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Artist{id=" + id + ", name=" + name + ", nbFans=" + nbFans + ", nbAlbums=" + nbAlbums + ", favourite=" + favourite + "}";
    }
}
