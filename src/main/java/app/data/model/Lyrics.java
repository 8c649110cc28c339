package app.data.model;

public class Lyrics implements Identifiable, LyricsModel {

    public String mId;

    public String mText;

    /**
     * Kept as raw text. Nothing here parses it, and mSyncJsonType is stored next to it without any
     * check that the two agree.
     */
    public String mSyncJson;

    public String mCopyrights;

    public String mWriters;

    /**
     * Boxed, so it can be null, which equals and hashCode treat as a value of its own.
     */
    public Integer mSyncJsonType;
    
    @Override
    public Object getId() {
        return mId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so a subclass instance never equals a plain Lyrics.
        if (o == null || Lyrics.class != o.getClass()) {
            return false;
        }

        final Lyrics lyrics = (Lyrics) o;

        return (mId != null ? mId.equals(lyrics.mId) : lyrics.mId == null)
                && (mText != null ? mText.equals(lyrics.mText) : lyrics.mText == null)
                && (mSyncJson != null ? mSyncJson.equals(lyrics.mSyncJson) : lyrics.mSyncJson == null)
                && (mCopyrights != null ? mCopyrights.equals(lyrics.mCopyrights) : lyrics.mCopyrights == null)
                && (mWriters != null ? mWriters.equals(lyrics.mWriters) : lyrics.mWriters == null)
                && (mSyncJsonType != null ? mSyncJsonType.equals(lyrics.mSyncJsonType) : lyrics.mSyncJsonType == null);
    }

    @Override
    public int hashCode() {
        // Each null field adds 0. With only mId set, to hash h, the result is h * 31^5, which
        // wraps on int overflow.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mText != null ? mText.hashCode() : 0);
        result = 31 * result + (mSyncJson != null ? mSyncJson.hashCode() : 0);
        result = 31 * result + (mCopyrights != null ? mCopyrights.hashCode() : 0);
        result = 31 * result + (mWriters != null ? mWriters.hashCode() : 0);
        result = 31 * result + (mSyncJsonType != null ? mSyncJsonType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Lyrics{");
        sb.append("mId='").append(mId).append('\'');
        // The whole lyric text goes into the output, so the resulting string can be long.
        sb.append(", mText='").append(mText).append('\'');
        sb.append(", mSyncJson='").append(mSyncJson).append('\'');
        sb.append(", mCopyrights='").append(mCopyrights).append('\'');
        sb.append(", mWriters='").append(mWriters).append('\'');
        sb.append(", mSyncJsonType=").append(mSyncJsonType);
        sb.append('}');
        return sb.toString();
    }
}
