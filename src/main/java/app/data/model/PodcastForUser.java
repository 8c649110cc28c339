/*
 * Podcast entry tied to a user, adding the time it was added and the user id to the inherited
 * Podcast fields. equals, hashCode and toString compare, hash and print fifteen inherited fields
 * by name instead of calling the Podcast versions. A field added to Podcast therefore takes part
 * in none of them until it is listed here too.
 */
package app.data.model;

public class PodcastForUser extends Podcast   implements Entity, PodcastMarker{
        /**
         * Boxed, so a missing value stays null; PodcastCursor2 fills it from the added-time
         * column.
         */
        public Long addedTime;
        /**
         * Id of the owning user, or null when the row has none; it is part of both equality and
         * the hash.
         */
        public String userId;

        public String getUserId() {
                return userId;
        }

        public PodcastForUser() {
                super();
        }
        @Override
        public boolean equals(Object o) {
                if (this == o) return true;
                // Exact class match rather than instanceof: a plain Podcast or any subclass with
                // identical fields is never equal, which keeps equals symmetric.
                if (o == null || PodcastForUser.class != o.getClass()) return false;

                PodcastForUser that = (PodcastForUser) o;

                // Each test treats two nulls as equal and a null against a value as different; the
                // first mismatch returns false.
                if (id != null ? !id.equals(that.id) : that.id != null) return false;
                if (title != null ? !title.equals(that.title) : that.title != null) return false;
                if (description != null ? !description.equals(that.description) : that.description != null)
                        return false;
                // The Boolean fields are compared with equals, so a null flag differs from false.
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
                if (favourite != null ? !favourite.equals(that.favourite) : that.favourite != null)
                        return false;
                if (addedTime != null ? !addedTime.equals(that.addedTime) : that.addedTime != null)
                        return false;
                // The last field decides the result once all earlier fields have matched.
                return userId != null ? userId.equals(that.userId) : that.userId == null;

        }

        @Override
        public int hashCode() {
                // Covers the same seventeen fields as equals, with downloadable and favourite in
                // swapped order, which still gives equal objects equal hashes; null fields add 0,
                // so an all-null instance hashes to 0.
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
                // The two own fields come last, so entries that differ only in user id or added
                // time usually hash apart.
                result = 31 * result + (addedTime != null ? addedTime.hashCode() : 0);
                result = 31 * result + (userId != null ? userId.hashCode() : 0);
                return result;
        }

        @Override
        public String toString() {
                // Builds the inherited fields into a separate Podcast{...} block first, then
                // appends that block and the two own fields inside the outer PodcastForUser
                // braces.
                final StringBuilder sb = new StringBuilder("PodcastForUser{");
                final StringBuilder podcast = new StringBuilder("Podcast{");
                podcast.append("mId='").append(id).append('\'');
                podcast.append(", mTitle='").append(title).append('\'');
                podcast.append(", mDescription='").append(description).append('\'');
                podcast.append(", mAvailable=").append(available);
                podcast.append(", mRating=").append(rating);
                podcast.append(", mFans=").append(fans);
                podcast.append(", mLink='").append(link).append('\'');
                podcast.append(", mShare='").append(share).append('\'');
                podcast.append(", mPicture='").append(picture).append('\'');
                podcast.append(", mType='").append(type).append('\'');
                podcast.append(", mAdsAllowed=").append(adsAllowed);
                podcast.append(", mMd5Image='").append(md5Image).append('\'');
                podcast.append(", mDirectStreaming=").append(directStreaming);
                podcast.append(", mFavourite=").append(favourite);
                podcast.append(", mDownloadable=").append(downloadable);
                podcast.append('}');
                sb.append(podcast.toString());
                sb.append("mAddedTime=").append(addedTime);
                sb.append("mUserId=").append(userId);
                sb.append('}');
                return sb.toString();
        }


}
