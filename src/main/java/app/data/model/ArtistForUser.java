/*
 * Artist row tied to one user. It adds the time the row was added and the owning user id to the
 * inherited artist fields. Equality, hashing and text output first run the parent's own logic,
 * then take in both extra fields.
 */
package app.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArtistForUser extends Artist implements ArtistForUserEntity, ArtistForUserModel {

    public Long mAddedTime;

    public String mUserId;

    public String getUserId() {
        return mUserId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so a plain Artist never equals an ArtistForUser, even when the shared
        // fields agree.
        if (o == null || ArtistForUser.class != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final ArtistForUser that = (ArtistForUser) o;

        return (mAddedTime != null ? mAddedTime.equals(that.mAddedTime) : that.mAddedTime == null)
                && (mUserId != null ? mUserId.equals(that.mUserId) : that.mUserId == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With both extra fields null and a parent hash of h, the result is 31 * (31 * h) = 961h.
        result = 31 * result + (mAddedTime != null ? mAddedTime.hashCode() : 0);
        result = 31 * result + (mUserId != null ? mUserId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ArtistForUser{");
        sb.append(super.toString());
        sb.append("mAddedTime=").append(mAddedTime);
        sb.append(", mUserId=").append(mUserId);
        sb.append('}');
        return sb.toString();
    }
}
