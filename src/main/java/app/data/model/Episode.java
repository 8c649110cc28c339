/*
 * A plain data holder for one podcast episode with public mutable fields. Its equals and hashCode
 * both cover the same 21 fields, so they stay consistent with each other. getId exposes only
 * episodeId as the identity for Identifiable. toString lists every field for debugging. Instances
 * are filled field by field, for example by EpisodeCursor.create, and there is no validation step.
 */
package app.data.model;

import java.util.Date;

public class Episode implements Identifiable, MusicItem {

    /**
     * Every field is a reference type, so each can hold null; equals, hashCode and toString all
     * test for null field by field rather than assuming a value is set.
     */
    public String episodeId;
    public String title;
    public String description;
    public Boolean available;
    public Long releaseDate;
    public Long duration;
    public String link;
    public String share;
    public String picture;
    public String md5Origin;
    public String md532;
    public String md564;
    public Long fileSize32;
    public Long fileSize64;
    public String podcastId;
    public String podcastTitle;
    public String type;
    public String externalUrl;
    public Boolean directStreaming;
    public String trackToken;
    public Date trackTokenExpirationDate;

    /**
     * Compares all fields, including description, tokens and the Date expiry, not just episodeId.
     * Two episodes with the same id but a different title are not equal. A null field equals only
     * a null field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The exact-class test means an instance of any subclass of Episode never equals a plain
        // Episode, even when every field matches.
        if (o == null || Episode.class != o.getClass())
            return false;

        final Episode episode = (Episode) o;

        if (episodeId != null ? !episodeId.equals(episode.episodeId) : episode.episodeId != null)
            return false;
        if (title != null ? !title.equals(episode.title) : episode.title != null)
            return false;
        if (description != null ? !description.equals(episode.description) : episode.description != null)
            return false;
        if (available != null ? !available.equals(episode.available) : episode.available != null)
            return false;
        if (releaseDate != null ? !releaseDate.equals(episode.releaseDate) : episode.releaseDate != null)
            return false;
        if (duration != null ? !duration.equals(episode.duration) : episode.duration != null)
            return false;
        if (link != null ? !link.equals(episode.link) : episode.link != null)
            return false;
        if (share != null ? !share.equals(episode.share) : episode.share != null)
            return false;
        if (picture != null ? !picture.equals(episode.picture) : episode.picture != null)
            return false;
        if (md5Origin != null ? !md5Origin.equals(episode.md5Origin) : episode.md5Origin != null)
            return false;
        if (md532 != null ? !md532.equals(episode.md532) : episode.md532 != null)
            return false;
        if (md564 != null ? !md564.equals(episode.md564) : episode.md564 != null)
            return false;
        if (fileSize32 != null ? !fileSize32.equals(episode.fileSize32) : episode.fileSize32 != null)
            return false;
        if (fileSize64 != null ? !fileSize64.equals(episode.fileSize64) : episode.fileSize64 != null)
            return false;
        if (podcastId != null ? !podcastId.equals(episode.podcastId) : episode.podcastId != null)
            return false;
        if (podcastTitle != null ? !podcastTitle.equals(episode.podcastTitle) : episode.podcastTitle != null)
            return false;
        if (type != null ? !type.equals(episode.type) : episode.type != null)
            return false;
        if (externalUrl != null ? !externalUrl.equals(episode.externalUrl) : episode.externalUrl != null)
            return false;
        if (trackToken != null ? !trackToken.equals(episode.trackToken) : episode.trackToken != null)
            return false;
        if (trackTokenExpirationDate != null ? !trackTokenExpirationDate.equals(episode.trackTokenExpirationDate) : episode.trackTokenExpirationDate != null)
            return false;
        // directStreaming is checked last and its result is returned directly, so an object is
        // equal only if it also passed all the earlier field checks.
        return directStreaming != null ? directStreaming.equals(episode.directStreaming) : episode.directStreaming == null;
    }

    /**
     * @return the mId
     */
    @Override
    public Object getId() {
        return episodeId;
    }

    /**
     * Folds the same fields that equals compares, in a fixed order, as result = 31 * result +
     * fieldHash, with 0 for null. For example, if episodeId hashes to h and title is null, the
     * value after the second step is 31 * h. The int arithmetic wraps on overflow, which is
     * harmless for hashing.
     */
    @Override
    public int hashCode() {
        int result = episodeId != null ? episodeId.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (available != null ? available.hashCode() : 0);
        result = 31 * result + (releaseDate != null ? releaseDate.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (share != null ? share.hashCode() : 0);
        result = 31 * result + (picture != null ? picture.hashCode() : 0);
        result = 31 * result + (md5Origin != null ? md5Origin.hashCode() : 0);
        result = 31 * result + (md532 != null ? md532.hashCode() : 0);
        result = 31 * result + (md564 != null ? md564.hashCode() : 0);
        result = 31 * result + (fileSize32 != null ? fileSize32.hashCode() : 0);
        result = 31 * result + (fileSize64 != null ? fileSize64.hashCode() : 0);
        result = 31 * result + (podcastId != null ? podcastId.hashCode() : 0);
        result = 31 * result + (podcastTitle != null ? podcastTitle.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (externalUrl != null ? externalUrl.hashCode() : 0);
        // directStreaming is mixed in before trackToken here, a different position from equals;
        // the order only changes the hash value and does not affect consistency with equals.
        result = 31 * result + (directStreaming != null ? directStreaming.hashCode() : 0);
        result = 31 * result + (trackToken != null ? trackToken.hashCode() : 0);
        result = 31 * result + (trackTokenExpirationDate != null ? trackTokenExpirationDate.hashCode() : 0);
        return result;
    }

    /**
     * Labels use m-prefixed names such as mId and mTitle rather than the field names. Null fields
     * print as the text null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Episode{");
        sb.append("mId='").append(episodeId).append('\'');
        sb.append(", mTitle='").append(title).append('\'');
        sb.append(", mDescription='").append(description).append('\'');
        sb.append(", mAvailable=").append(available);
        sb.append(", mReleaseDate=").append(releaseDate);
        sb.append(", mDuration=").append(duration);
        sb.append(", mLink='").append(link).append('\'');
        sb.append(", mShare='").append(share).append('\'');
        sb.append(", mPicture='").append(picture).append('\'');
        sb.append(", mMd5Origin='").append(md5Origin).append('\'');
        sb.append(", mMd532='").append(md532).append('\'');
        sb.append(", mMd564='").append(md564).append('\'');
        sb.append(", mFileSize32=").append(fileSize32);
        sb.append(", mFileSize64=").append(fileSize64);
        sb.append(", mPodcastId='").append(podcastId).append('\'');
        sb.append(", mPodcastTitle='").append(podcastTitle).append('\'');
        sb.append(", mType='").append(type).append('\'');
        sb.append(", mExternalUrl='").append(externalUrl).append('\'');
        sb.append(", mDirectStreaming='").append(directStreaming).append('\'');
        sb.append(", mTrackToken=").append(trackToken).append('\'');
        sb.append(", mTrackTokenExpirationDate=").append(trackTokenExpirationDate).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
