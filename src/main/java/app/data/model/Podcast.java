/*
 * Holds one podcast record as public, nullable fields that cursor readers fill in directly, and
 * gives it value semantics. equals and hashCode both cover all fifteen fields, so two instances
 * match only when every field, favourite included, is equal or both null. The favourite flag can
 * be changed in place through setFavourite or withFavourite, and that changes the object's
 * equality and hash. An instance stored as a HashMap key or in a HashSet should not be toggled
 * while it is stored there.
 */
package app.data.model;

public class Podcast implements DbEntity {

    public String id;
    public String title;
    public String description;
    /**
     * Wrapper types let a missing value stay null rather than false or zero, and equals and
     * hashCode treat null as its own value.
     */
    public Boolean available;
    public Integer rating;
    public Long fans;
    public String link;
    public String share;
    public String picture;
    public String type;
    public Boolean adsAllowed;
    public String md5Image;
    public Boolean directStreaming;
    public Boolean favourite;
    public Boolean downloadable;

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The getClass comparison, unlike instanceof, means an instance of a subclass never equals
        // a plain Podcast, even when every field is identical.
        if (other == null || getClass() != other.getClass()) return false;

        Podcast that = (Podcast) other;

        // Each line uses the same null-aware test: two nulls match, a single null fails, and
        // otherwise equals decides. The first mismatch returns false.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (available != null ? !available.equals(that.available) : that.available != null)
            return false;
        if (rating != null ? !rating.equals(that.rating) : that.rating != null) return false;
        if (fans != null ? !fans.equals(that.fans) : that.fans != null) return false;
        if (link != null ? !link.equals(that.link) : that.link != null) return false;
        if (share != null ? !share.equals(that.share) : that.share != null) return false;
        if (picture != null ? !picture.equals(that.picture) : that.picture != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (adsAllowed != null ? !adsAllowed.equals(that.adsAllowed) : that.adsAllowed != null)
            return false;
        if (md5Image != null ? !md5Image.equals(that.md5Image) : that.md5Image != null)
            return false;
        if (directStreaming != null ? !directStreaming.equals(that.directStreaming) : that.directStreaming != null)
            return false;
        if (downloadable != null ? !downloadable.equals(that.downloadable) : that.downloadable != null)
            return false;
        // Here favourite is compared after downloadable, while hashCode folds it in before
        // downloadable; the order does not change the result.
        return favourite != null ? favourite.equals(that.favourite) : that.favourite == null;

    }

    @Override
    public Object getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Folds in the same fields that equals compares, so equal podcasts hash equally. A null
        // field adds 0, so a podcast with every field null hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (available != null ? available.hashCode() : 0);
        result = 31 * result + (rating != null ? rating.hashCode() : 0);
        result = 31 * result + (fans != null ? fans.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (share != null ? share.hashCode() : 0);
        result = 31 * result + (picture != null ? picture.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (adsAllowed != null ? adsAllowed.hashCode() : 0);
        result = 31 * result + (md5Image != null ? md5Image.hashCode() : 0);
        result = 31 * result + (directStreaming != null ? directStreaming.hashCode() : 0);
        result = 31 * result + (favourite != null ? favourite.hashCode() : 0);
        result = 31 * result + (downloadable != null ? downloadable.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels carry an m prefix that the field names themselves do not have.
        return "Podcast{" +
                "mId='" + id + '\'' +
                ", mTitle='" + title + '\'' +
                ", mDescription='" + description + '\'' +
                ", mAvailable=" + available +
                ", mRating=" + rating +
                ", mFans=" + fans +
                ", mLink='" + link + '\'' +
                ", mShare='" + share + '\'' +
                ", mPicture='" + picture + '\'' +
                ", mType='" + type + '\'' +
                ", mAdsAllowed=" + adsAllowed +
                ", mMd5Image='" + md5Image + '\'' +
                ", mDirectStreaming=" + directStreaming +
                ", mFavourite=" + favourite +
                ", mDownloadable=" + downloadable +
                '}';
    }

    @Override
    public Object withFavourite(boolean favourite) {
        setFavourite(favourite);
        return this;
    }
}
