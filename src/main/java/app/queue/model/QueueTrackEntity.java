/*
 * Keeps queue track data as a flat set of mutable public fields that implement the track-data
 * interfaces, so other code reads it through the same getters it was copied from. The TrackData
 * constructor fills each field from one getter and packs ten boolean getters into a flags bit set.
 * The matching getter returns that field or tests that bit, so copying a TrackData and reading it
 * back gives the same values. Queue state (timestamp, positions, repeat mode, queue item) sits
 * alongside: timestamp, the positions and uniqueId drive equality and hashing, and writeToParcel
 * and the Parcel constructor move most fields in one shared order.
 */
package app.queue.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TimedLabel;
import app.jukebox.track.TrackData;
import app.jukebox.track.TrackExtra;
import app.jukebox.track.TrackInfo;
import app.model.entity.batch.TrackGroup;
import app.util.ToStringHelper;
import app.util.AppHelpers;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * @brief This class represents a piece of audio in the queue.
 */
public class QueueTrackEntity implements ExtendedTrackData, TrackExtra {
    public static final String TAG = "h";
    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel through
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<QueueTrackEntity> CREATOR = new QueueTrackCreator();

    public String url;
    public String albumName;
    public String artistId;
    /**
     * Several getters return a field with a different name. Each one is paired with the field the
     * TrackData constructor fills from that same getter (getArtistId with artistName, getCoverUrl
     * with version, and so on), so change a pair only together.
     */
    @Override
    public String getArtistId() {
        return this.artistName;
    }
    @Override
    public String getCoverUrl() {
        return this.version;
    }
    @Override
    public String getAlbumId() {
        return this.copyright;
    }
    @Override
    public String getPreviewUrl() {return this.sourceId;}
    @Override
    public String getFileName() {
        return this.albumArtUrl;
    }
    @Override
    public String getLyricsId() {
        return this.coverUrl;
    }
    @Override
    public long getDuration() {
        return this.duration;
    }
    @Override
    public String getId() {
        return this.uniqueId;
    }
    @Override
    public String getTitle() {
        return this.title;
    }
    @Override
    public String getTrackType() {
        return this.trackType;
    }
    @Override
    public String getIsrc() {
        return this.label;
    }
    @Override
    public Date getReleaseDate() {
        return this.releaseDate;
    }
    @Override
    public String getAlbumImage() {
        return this.comment;
    }
    @Override
    public int getRights() {
        return this.sequence;
    }
    @Override
    public String getArtistPicture() {
        return this.language;
    }
    @Override
    public String getHash() {
        return this.album;
    }
    @Override
    public String getPath() {
        return artistId;
    }
    @Override
    public String getCopyright() {
        return albumName;
    }
    /**
     * Flag bits as set by buildFlags: 1 playable, 2 downloaded, 4 radio, 8 live, 0x10 explicit,
     * 0x20 hidden, 0x40 favorite, 0x80 sponsored, 0x100 offline, 0x200 read-only. Each is* getter
     * masks a single bit, so the other bits never affect it.
     */
    @Override
    public boolean isReadOnly() {
        return (flags & 0x200) == 512;
    }
    @Override
    public String getLabel() {
        return streamUrl;
    }
    @Override
    public boolean isPlayable() {
        return (flags & 1) == 1;
    }
    @Override
    public boolean isLive() {
        return (flags & 8) == 8;
    }
    /**
     * url backs both getTitle2 and getImageUrl; the TrackData constructor fills it from getImageUrl.
     */
    @Override
    public String getTitle2() {
        return url;
    }
    @Override
    public boolean isHidden() {
        return (flags & 0x20) == 32;
    }
    @Override
    public boolean isRadio() {
        return (flags & 0x4) == 4;
    }
    @Override
    public boolean isExplicit() {
        return (flags & 0x10) == 16;
    }
    @Override
    public String getArtistName() {
        return thumbnailUrl;
    }
    @Override
    public boolean isFavorite() {
        return (flags & 0x40) == 64;
    }
    @Override
    public int getRank2() {
        return trackNumber;
    }
    @Override
    public ConcurrentHashMap<Integer, TimedLabel> getQualityUrls() {
        return segments;
    }
    @Override
    public String getAlbumTitle() {
        return artworkUrl;
    }
    @Override
    public int getDiskNumber() {
        return index;
    }
    @Override
    public String getSource() {
        return codec;
    }
    @Override
    public boolean isReadable() {
        // Comparing from the constant side means a null trackType yields false instead of
        // throwing.
        return "3".equals(trackType);
    }
    @Override
    public String getImageUrl() {
        return url;
    }
    @Override
    public int getRank() {
        // Computed on each call by AppHelpers.getCoverTypeCode from this entity rather than stored
        // in a field.
        return AppHelpers.getCoverTypeCode(this);
    }
    @Override
    public int getTrackNumber() {
        return type;
    }
    public TrackInfo getTrackInfo() {
        // Unlike ChannelEntity, this returns null when no queue item is attached; otherwise it
        // returns a fresh TrackInfoImpl built from the item.
        return this.queueItem == null ? null : this.queueItem.toTrackInfo();
    }
    /**
     * variant is not set by the TrackData constructor; it comes only from a parcel or from direct
     * assignment.
     */
    public int getVariant() {
        return variant;
    }
    @Override
    public boolean isSponsored() {
        return (flags & 0x80) == 128;
    }
    @Override
    public boolean isOffline() {
        return (flags & 0x100) == 256;
    }
    @Override
    public boolean isDownloaded() {
        return (flags & 0x2) == 2;
    }
    @Override
    public int getQuality() {
        return count;
    }

    public String f4797d;
    public Date releaseDate;
    public String artistName;
    public String version;

    public String albumArtUrl;
    public String artworkUrl;
    public String streamUrl;
    /**
     * Starts at TrackGroup.NO_GROUP_ID and is never parcelled, so an instance rebuilt from a
     * parcel always comes back with that default.
     */
    public Integer kind = TrackGroup.NO_GROUP_ID;

    public long duration;

    /**
     * equals, hashCode and isSameItem call methods on uniqueId, so it must be non-null before an
     * entity is compared or hashed, including after the constructors overwrite this empty default.
     */
    public String uniqueId = "";

    public String title;
    public String thumbnailUrl;
    public String coverUrl;
    public String comment;
    public String copyright;

    public String trackType;


    public String label;
    public String album;
    public String language;


    public JSONObject extras;
    /**
     * Timed labels keyed by quality. The map stays null until it is filled from TrackData or a
     * parcel, or until updateProgress creates it on demand.
     */
    public ConcurrentHashMap<Integer, TimedLabel> segments;

    public int variant;


    /**
     * Both start at 0, and the TrackData constructor overwrites them from getQuality and
     * getRights.
     */
    public int count = 0;
    public int sequence = 0;


    public int repeatMode;
    public String extra;
    public QueueItemEntity queueItem;
    /**
     * timestamp, position and originalPosition are queue state that is never taken from TrackData,
     * and together with uniqueId they define equality and the hash.
     */
    public long timestamp;
    public int position;
    public int originalPosition;



    public int type;
    public int index;
    public int trackNumber;
    public String sourceId;
    public int flags;
    public String codec;

    public QueueTrackEntity() {}

    public static int buildFlags(TrackData trackData) {
        // Worked example: a playable, explicit track gives 1 | 0x10 = 0x11 (17), and adding
        // read-only gives 0x211 (529).
        int flags = 0;
        if (trackData.isPlayable()) {
            flags |= 1;
        }
        if (trackData.isDownloaded()) {
            flags |= 2;
        }
        if (trackData.isLive()) {
            flags |= 8;
        }
        if (trackData.isExplicit()) {
            flags |= 0x10;
        }
        if (trackData.isSponsored()) {
            flags |= 0x80;
        }
        if (trackData.isOffline()) {
            flags |= 0x100;
        }
        if (trackData.isFavorite()) {
            flags |= 0x40;
        }
        if (trackData.isHidden()) {
            flags |= 0x20;
        }
        if (trackData.isRadio()) {
            flags |= 4;
        }
        if (trackData.isReadOnly()) {
            return flags | 0x200;
        }
        return flags;
    }

    /**
     * Copies each TrackData getter into its paired field. timestamp, the positions, repeatMode,
     * variant, extra, queueItem and index are left at their defaults.
     */
    public QueueTrackEntity(TrackData trackData) {
        this.uniqueId = trackData.getId();
        this.streamUrl = trackData.getLabel();
        this.trackType = trackData.getTrackType();
        this.flags = buildFlags(trackData);
        this.sourceId = trackData.getPreviewUrl();
        this.albumName = trackData.getCopyright();
        this.artistName = trackData.getArtistId();
        this.coverUrl = trackData.getLyricsId();
        this.type = trackData.getTrackNumber();
        this.duration = trackData.getDuration();
        this.segments = trackData.getQualityUrls();
        this.url = trackData.getImageUrl();
        this.artworkUrl = trackData.getAlbumTitle();
        this.codec = trackData.getSource();
        this.thumbnailUrl = trackData.getArtistName();
        this.copyright = trackData.getAlbumId();
        this.trackNumber = trackData.getRank2();
        this.artistId = trackData.getPath();
        this.albumArtUrl = trackData.getFileName();
        this.title = trackData.getTitle();
        this.album = trackData.getHash();
        this.count = trackData.getQuality();
        this.sequence = trackData.getRights();
        this.comment = trackData.getAlbumImage();
        this.releaseDate = trackData.getReleaseDate();
        this.language = trackData.getArtistPicture();
        this.label = trackData.getIsrc();
        this.version = trackData.getCoverUrl();
        if (trackData instanceof TrackExtra) {
            this.extras = ((QueueTrackEntity) trackData).extras;
        }
    }

    // Serializes the quality map as "key:timestamp|label;" entries
    public static String serializeSegments(TrackData trackData) {
        // A null map from getQualityUrls throws NullPointerException at urls.size(), and a
        // capacity of eight chars per entry is only a starting guess for the builder.
        Map<Integer, TimedLabel> urls = trackData.getQualityUrls();
        StringBuilder sb = new StringBuilder(urls.size() * 8);
        // Entries come out in the map's iteration order, which is not sorted. For example, {1 ->
        // (500, "hi"), 2 -> null} gives "1:500|hi;2:0|;": a null value writes timestamp 0 and an
        // empty label, and a null label writes an empty label.
        for (Map.Entry<Integer, TimedLabel> entry : urls.entrySet()) {
            Integer num = entry.getKey();
            TimedLabel value = entry.getValue();
            sb.append(num);
            sb.append(":");
            if (value == null) {
                sb.append(0);
                sb.append("|");
                sb.append("");
            } else {
                sb.append(value.timestamp);
                sb.append("|");
                sb.append(value.label != null ? value.label : "");
            }
            sb.append(";");
        }
        return sb.toString();
    }

    @Override
    public void updateProgress(int quality, long timestamp) {
        // The map is created on the first update, so an entity built without segments still
        // accepts progress.
        if (segments == null) {
            segments = new ConcurrentHashMap<>();
        }
        TimedLabel value = segments.get(quality);
        // An existing entry is updated in place and keeps its label, while a new entry gets the
        // timestamp and a null label.
        if (value == null) {
            segments.put(quality, new TimedLabel(timestamp, null));
        } else {
            value.timestamp = timestamp;
        }
    }

    @Override
    public void setFavorite(boolean value) {
    }

    @Override
    public boolean isExplicitLyrics() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Like equals, but ignores the positions
    public boolean isSameItem(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && QueueTrackEntity.class == obj.getClass()) {
            QueueTrackEntity entity = (QueueTrackEntity) obj;
            // Only timestamp and uniqueId are compared, so two entries with the same uniqueId but
            // different timestamps count as different items.
            if (this.timestamp != entity.timestamp) {
                return false;
            }
            return this.uniqueId.equals(entity.uniqueId);
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required. Timestamp and both positions are compared first and
        // uniqueId last, which are the same four fields hashCode mixes.
        if (obj != null && QueueTrackEntity.class == obj.getClass()) {
            QueueTrackEntity entity = (QueueTrackEntity) obj;
            if (this.timestamp != entity.timestamp) {
                return false;
            }
            if (this.position != entity.position) {
                return false;
            }
            if (this.originalPosition != entity.originalPosition) {
                return false;
            }
            return this.uniqueId.equals(entity.uniqueId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        long time = this.timestamp;
        // Mixes uniqueId, the timestamp folded by XOR of its halves, position and originalPosition
        // with the usual multiplier of 31, in step with the fields equals compares.
        return (((((this.uniqueId.hashCode() * 31) + ((int) (time ^ (time >>> 32)))) * 31) + this.position) * 31) + this.originalPosition;
    }

    @Override
    public String toString() {
        // Shows only title, uniqueId and both positions.
        StringBuilder sb = ToStringHelper.start("QueueTrackEntity{mTitle='");
        ToStringHelper.concat(sb, title, "', mUniqueId='");
        ToStringHelper.concat(sb, this.uniqueId, "', mPosition=");
        sb.append(this.position);
        sb.append(", mOriginalPosition=");
        sb.append(this.originalPosition);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must mirror the Parcel constructor field by field. kind, extras, index
        // and f4797d are not written, so after a round trip they hold their initial values.
        parcel.writeInt(this.flags);
        parcel.writeString(this.sourceId);
        parcel.writeString(this.albumName);
        parcel.writeString(this.artistName);
        parcel.writeString(this.coverUrl);
        parcel.writeInt(this.type);
        parcel.writeLong(this.duration);
        // segments and releaseDate go through Java serialization, so a null value round-trips, and
        // the Parcel constructor casts them back to ConcurrentHashMap and Date.
        parcel.writeSerializable(this.segments);
        parcel.writeString(this.url);
        parcel.writeString(this.artworkUrl);
        parcel.writeString(this.codec);
        parcel.writeString(this.uniqueId);
        parcel.writeString(this.streamUrl);
        parcel.writeString(this.thumbnailUrl);
        parcel.writeString(this.copyright);
        parcel.writeInt(this.trackNumber);
        parcel.writeString(this.artistId);
        parcel.writeString(this.albumArtUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.trackType);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.position);
        parcel.writeInt(this.originalPosition);
        parcel.writeInt(this.repeatMode);
        parcel.writeInt(this.variant);
        parcel.writeString(this.extra);
        // The nested queue item is written with its own CREATOR and read back with
        // QueueItemEntity's class loader, and a null item stays null.
        parcel.writeParcelable(this.queueItem, i);
        parcel.writeString(this.album);
        parcel.writeInt(this.count);
        parcel.writeInt(this.sequence);
        parcel.writeString(this.comment);
        parcel.writeSerializable(this.releaseDate);
        parcel.writeString(this.language);
        parcel.writeString(this.label);
        parcel.writeString(this.version);
    }

    public QueueTrackEntity(Parcel parcel) {
        this.flags = parcel.readInt();
        this.sourceId = parcel.readString();
        this.albumName = parcel.readString();
        this.artistName = parcel.readString();
        this.coverUrl = parcel.readString();
        this.type = parcel.readInt();
        this.duration = parcel.readLong();
        this.segments = (ConcurrentHashMap) parcel.readSerializable();
        this.url = parcel.readString();
        this.artworkUrl = parcel.readString();
        this.codec = parcel.readString();
        this.uniqueId = parcel.readString();
        this.streamUrl = parcel.readString();
        this.thumbnailUrl = parcel.readString();
        this.copyright = parcel.readString();
        this.trackNumber = parcel.readInt();
        this.artistId = parcel.readString();
        this.albumArtUrl = parcel.readString();
        this.title = parcel.readString();
        this.trackType = parcel.readString();
        this.timestamp = parcel.readLong();
        this.position = parcel.readInt();
        this.originalPosition = parcel.readInt();
        this.repeatMode = parcel.readInt();
        this.variant = parcel.readInt();
        this.extra = parcel.readString();
        this.queueItem = (QueueItemEntity) parcel.readParcelable(QueueItemEntity.class.getClassLoader());
        this.album = parcel.readString();
        this.count = parcel.readInt();
        this.sequence = parcel.readInt();
        this.comment = parcel.readString();
        this.releaseDate = (Date) parcel.readSerializable();
        this.language = parcel.readString();
        this.label = parcel.readString();
        this.version = parcel.readString();
    }
}
