/*
 * Mutable, Parcelable track record that implements TrackData, with nearly all state held in public
 * fields. A Track is filled by the no-argument constructor's defaults, by the type/id/source
 * constructor, or by reading it back from a Parcel. Identity rests on uniqueId alone, which both
 * equals and hashCode use. writeToParcel and the Parcel constructor are a pair: they must handle
 * the same fields in the same order and with the same encoding. The TrackData methods each read a
 * stored field, return a constant, or delegate to AppHelpers.
 */
package app.track;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.jukebox.track.TimedLabel;
import app.jukebox.track.TrackData;
import app.util.AppHelpers;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public class Track implements TrackData {
    /**
     * Android rebuilds Track instances from a Parcel through this static CREATOR, which delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<Track> CREATOR = new TrackParcelCreator();
    /**
     * The volatile string fields make a write on one thread visible to reads on others; the
     * primitive fields and a few strings, such as artistSummary, are not volatile.
     */
    public volatile String mediaId;
    public volatile String uniqueId;
    public volatile String trackType;
    public volatile String mediaType;

    public volatile String mediaVersion;
    /**
     * Maps an int key to a TimedLabel. The SuppressLint annotation silences the Android lint
     * suggestion to use a SparseArray here. The map is written to and read from the Parcel as a
     * Serializable, and updateProgress adds or updates its entries.
     */
    @SuppressLint("UseSparseArrays")
    public ConcurrentHashMap<Integer, TimedLabel> mediaSizes = new ConcurrentHashMap<>();
    public int mediaQualityLevel;
    public String artistSummary;
    public String albumSummary;
    public volatile String artistId = "";
    public boolean highQuality;

    public volatile String title;
    public volatile String albumName;
    public volatile String thumbnailUrl;
    public volatile String artistName;
    public volatile String coverUrl;
    public volatile Date lastUpdate;
    public long releaseTime;
    public long duration;
    public volatile String sectionName;
    public int bitrate;
    public int trackNumber;
    public int position;
    public int trackPosition;
    public volatile String lyricsId;
    public volatile String previewUrl;
    public volatile String artistPicture = "";
    public boolean restricted;
    public boolean downloadable;
    public boolean playable;
    public boolean favorite;
    public boolean downloaded;
    public boolean explicit;
    public boolean offline;
    public boolean isUserCreated;

    public volatile String mediaUrl;
    public int version;
    public int fileType;
    public int rating;
    public int sourceType;
    public boolean hasVideo;
    public String creditsText;
    public Date releaseDate;
    public String artistPictureUrl;
    public String previewSource;
    public String genre;


    /**
     * Instantiates a new Track.
     */
    public Track() {
        // Most text fields start as "", while mediaId, mediaUrl and previewUrl start as null.
        // trackType "-1" matches none of the codes "2", "3", "5" or "6" tested by isPlayable,
        // isReadable, isExplicit and isSponsored, so a fresh Track reports false for all four.
        trackPosition = 0;
        artistSummary = null;
        albumSummary = null;
        this.mediaVersion = "0";
        explicit = false;
        /*empty string instead of null useful for equality/hashcode without checking null case*/
        this.favorite = false;
        this.uniqueId = "";
        this.mediaId = null;
        this.mediaUrl = null;
        this.trackType = "-1";
        this.mediaType = "track";
        this.title = "";
        this.artistName = "";
        this.albumName = "";
        this.coverUrl = "";
        this.thumbnailUrl = "";
        this.lyricsId = "";
        this.position = 0;
        this.trackNumber = 0;
        this.previewUrl = null;
        this.releaseTime = 0;
        this.duration = 0;
        this.playable = false;
        this.highQuality = false;
        this.restricted = false;
        this.downloadable = false;
        this.bitrate = 0;
        this.fileType = 0;
        this.rating = 0;
        this.hasVideo = false;
        this.mediaQualityLevel = 2;
    }

    /**
     * Instantiates a new Track.
     *
     * @param type   the type
     * @param id     the id
     * @param source the source
     */
    public Track(String type, String id, String source) {
        this();
        this.trackType = type;
        this.mediaId = id;
        // This must come after trackType and mediaId are assigned, because getTrackType() and
        // getLabel() read those two fields to build uniqueId.
        this.uniqueId = AppHelpers.buildVersionString(getTrackType(), getLabel());
        this.previewUrl = source;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass() comparison means a subclass instance never equals a plain Track, even
        // when uniqueId matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Track track = (Track) o;
        // Two tracks with the same uniqueId are equal and hash alike whatever their other fields
        // hold. Changing uniqueId while a Track sits in a hash set or serves as a map key breaks
        // lookups.
        return uniqueId.equals(track.uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    public Track(final Parcel in) {
        // this() applies the defaults first, and each read below then overwrites one field.
        // nbTracks, albumType and contributors are not in the parcel, so they keep the Java
        // defaults of 0 and null.
        this();
        // Reads must follow exactly the order and types used in writeToParcel; shifting one field
        // makes every later value come from the wrong slot.
        uniqueId = in.readString();
        mediaId = in.readString();
        trackType = in.readString();
        mediaType = in.readString();

        mediaVersion = in.readString();
        mediaSizes = (ConcurrentHashMap<Integer, TimedLabel>) in.readSerializable();
        mediaQualityLevel = in.readInt();
        artistSummary = in.readString();
        albumSummary = in.readString();
        artistId = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        highQuality = in.readByte() != 0;
        title = in.readString();
        albumName = in.readString();
        thumbnailUrl = in.readString();
        artistName = in.readString();
        coverUrl = in.readString();

        // -1 marks a null lastUpdate, so a Date whose getTime() is exactly -1 also comes back as
        // null.
        long time = in.readLong();
        lastUpdate = time != -1 ? new Date(time) : null;
        releaseTime = in.readLong();
        duration = in.readLong();
        sectionName = in.readString();
        bitrate = in.readInt();
        trackNumber = in.readInt();
        position = in.readInt();
        trackPosition = in.readInt();

        lyricsId = in.readString();
        previewUrl = in.readString();
        artistPicture = in.readString();
        restricted = in.readByte() != 0;
        downloadable = in.readByte() != 0;
        playable = in.readByte() != 0;
        downloaded = in.readByte() != 0;
        favorite = in.readByte() != 0;
        explicit = in.readByte() != 0;
        offline = in.readByte() != 0;
        isUserCreated = in.readByte() != 0;
        mediaUrl = in.readString();
        version = in.readInt();
        fileType = in.readInt();
        rating = in.readInt();
        sourceType = in.readInt();
        hasVideo = in.readByte() != 0;
        creditsText = in.readString();
        releaseDate = (Date) in.readSerializable();
        artistPictureUrl = in.readString();
        previewSource = in.readString();
        genre = in.readString();
    }

    @Override
    public String toString() {
        // Prints only uniqueId, title, albumName, artistName, mediaType and mediaVersion, under
        // labels such as mUniqueId and mName; 500 is just the builder's starting capacity.
        StringBuilder sb = new StringBuilder(500);
        sb.append(getClass().getSimpleName());
        sb.append(" { ");
        sb.append("mUniqueId = ").append(uniqueId).append(": ");
        sb.append("mName = ").append(title).append(": ");
        sb.append("mAlbumName = ").append(albumName).append(": ");
        sb.append("mArtistName = ").append(artistName).append(": ");
        sb.append("mMediaType = ").append(mediaType).append(": ");
        sb.append("mMediaVersion = ").append(mediaVersion);
        sb.append(" }");

        return sb.toString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This write order is the wire format that Track(Parcel) reads, so a new field must be
        // added at the same position in both. nbTracks, albumType and contributors are not
        // written.
        dest.writeString(uniqueId);
        dest.writeString(mediaId);
        dest.writeString(trackType);
        dest.writeString(mediaType);

        dest.writeString(mediaVersion);
        dest.writeSerializable(mediaSizes);
        dest.writeInt(mediaQualityLevel);
        dest.writeString(artistSummary);
        dest.writeString(albumSummary);
        dest.writeString(artistId);
        dest.writeByte((byte) (highQuality ? 1 : 0));
        dest.writeString(title);
        dest.writeString(albumName);
        dest.writeString(thumbnailUrl);
        dest.writeString(artistName);
        dest.writeString(coverUrl);

        // A null lastUpdate is encoded as -1L, which matches the check in the Parcel constructor.
        dest.writeLong(lastUpdate != null ? lastUpdate.getTime() : -1L);
        dest.writeLong(releaseTime);
        dest.writeLong(duration);
        dest.writeString(sectionName);
        dest.writeInt(bitrate);
        dest.writeInt(trackNumber);
        dest.writeInt(position);
        dest.writeInt(trackPosition);

        dest.writeString(lyricsId);
        dest.writeString(previewUrl);
        dest.writeString(artistPicture);
        dest.writeByte((byte) (restricted ? 1 : 0));
        dest.writeByte((byte) (downloadable ? 1 : 0));
        dest.writeByte((byte) (playable ? 1 : 0));
        dest.writeByte((byte) (downloaded ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (explicit ? 1 : 0));
        dest.writeByte((byte) (offline ? 1 : 0));
        dest.writeByte((byte) (isUserCreated ? 1 : 0));
        dest.writeString(mediaUrl);

        dest.writeInt(version);
        dest.writeInt(fileType);
        dest.writeInt(rating);
        dest.writeInt(sourceType);
        dest.writeByte((byte) (hasVideo ? 1 : 0));
        dest.writeString(creditsText);
        dest.writeSerializable(releaseDate);
        dest.writeString(artistPictureUrl);
        dest.writeString(previewSource);
        dest.writeString(genre);
    }

    /* TrackData overrides */

    @Override
    public String getId() {
        // This is the same uniqueId that equals and hashCode use.
        return uniqueId;
    }

    @Override
    public String getLabel() {
        // The three-argument constructor feeds this value into uniqueId.
        return mediaId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isLive() {
        return downloadable;
    }

    @Override
    public boolean isPlayable() {
        // Calling equals on the literal gives false instead of throwing when trackType is null.
        return "2".equals(trackType);
    }

    @Override
    public String getPreviewUrl() {
        return thumbnailUrl;
    }

    @Override
    public String getSource() {
        return previewUrl;
    }

    @Override
    public boolean isReadable() {
        return "3".equals(trackType);
    }

    @Override
    public boolean isReadOnly() {
        return isUserCreated;
    }

    @Override
    public boolean isRadio() {
        return highQuality;
    }

    @Override
    public String getTitle2() {
        return this.artistSummary;
    }

    @Override
    public String getImageUrl() {
        return this.artistSummary;
    }

    @Override
    public String getPath() {
        return mediaType;
    }

    @Override
    public boolean isHidden() {
        return highQuality;
    }

    @Override
    public String getAlbumImage() {
        return this.creditsText;
    }

    @Override
    public String getHash() {
        return this.mediaUrl;
    }

    @Override
    public String getTrackType() {
        return this.trackType;
    }

    @Override
    public Date getReleaseDate() {
        return this.releaseDate;
    }

    @Override
    public int getRank() {
        // This value is computed by AppHelpers.getCoverTypeCode from the whole track rather than
        // stored in a field.
        return AppHelpers.getCoverTypeCode(this);
    }

    @Override
    public boolean isSponsored() {
        return "6".equals(trackType);
    }

    @Override
    public String getArtistPicture() {
        return this.artistPictureUrl;
    }

    @Override
    public int getTrackNumber() {
        return 0;
    }

    @Override
    public ConcurrentHashMap<Integer, TimedLabel> getQualityUrls() {
        // Returns the live map itself, so a caller's changes show up in this Track and in its next
        // writeToParcel.
        return this.mediaSizes;
    }

    @Override
    public void updateProgress(int quality, long timestamp) {
        // A new quality gets an entry with a null label; a known one has its timestamp changed in
        // place.
        TimedLabel value = mediaSizes.get(quality);
        if (value == null) {
            mediaSizes.put(quality, new TimedLabel(timestamp, null));
        } else {
            value.timestamp = timestamp;
        }
    }

    @Override
    public boolean isExplicit() {
        return "5".equals(trackType);
    }

    @Override
    public String getAlbumTitle() {
        return this.albumSummary;
    }

    @Override
    public String getCopyright() {
        return this.albumName;
    }

    @Override
    public int getRank2() {
        return this.bitrate;
    }

    @Override
    public String getArtistName() {
        return this.artistId;
    }

    @Override
    public int getQuality() {
        return this.fileType;
    }

    @Override
    public int getDiskNumber() {
        return 0;
    }

    @Override
    public String getIsrc() {
        return this.previewSource;
    }

    @Override
    public String getArtistId() {
        return this.coverUrl;
    }

    @Override
    public String getAlbumId() {
        return this.sectionName;
    }

    @Override
    public String getCoverUrl() {
        return this.genre;
    }

    @Override
    public String getFileName() {
        return this.mediaVersion;
    }

    @Override
    public int getRights() {
        return this.rating;
    }

    @Override
    public boolean isDownloaded() {
        return this.restricted;
    }

    @Override
    public boolean isOffline() {
        return false;
    }

    @Override
    public void setFavorite(boolean value) {
        this.playable = value;
    }

    @Override
    public boolean isFavorite() {
        return true;
    }

    @Override
    public String getLyricsId() {
        return this.artistName;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public boolean isExplicitLyrics() {
        return this.playable;
    }

    /**
     * No constructor sets these three fields and they are not parcelled, so after a Parcel round
     * trip they are 0 or null.
     */
    public int nbTracks;
    public int albumType;
    public String contributors;
}
