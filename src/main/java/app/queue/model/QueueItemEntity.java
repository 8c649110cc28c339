/*
 * Holds the listening context of a queue entry (listen context, container, listen type and
 * identifying strings) and serves it through the TrackInfo getters. Every field starts from a
 * non-null default and sortOrder from -1, so equals and hashCode can call methods on all nine
 * fields of a fresh instance. toTrackInfo copies the entity into a TrackInfoImpl through its
 * builder. The Parcel constructor reads fields back in exactly the order writeToParcel writes
 * them.
 */
package app.queue.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.jukebox.track.TrackContainerID;
import app.jukebox.track.TrackInfo;
import app.jukebox.track.TrackInfoImpl;

public class QueueItemEntity implements TrackInfo {
    public static final Parcelable.Creator<QueueItemEntity> CREATOR = new QueueItemCreator();
    public long sortOrder;
    public Long playlistId = 0L;
    public String name = "";
    public ListenContext type = ListenContext.unknown;
    public String subtitle = "";
    public ContainerType status = ContainerType.Unknown;
    public String key = "";
    public ListenType mode = ListenType.UNKNOWN;
    public String description = "";
    public QueueItemEntity() {
        // -1 marks a sort order that has not been assigned yet, and the Parcel constructor starts
        // from the same marker before reading the stored value.
        long unset = -1;
        this.sortOrder = unset;
    }

    @Override
    public ListenType getListenType() {
        return this.mode;
    }

    @Override
    public TrackContainerID getTrackContainer() {
        // Builds a new TrackContainerID on each call, pairing the container type with the key.
        return new TrackContainerID(this.status, this.key);
    }

    @Override
    public String getListenSource() {
        return this.description;
    }

    @Override
    public String getContextId() {
        return this.name;
    }

    @Override
    public ContainerType getContainerType() {
        return this.status;
    }

    @Override
    public String getContentId() {
        return this.key;
    }

    @Override
    public String getOriginListenContext() {
        return this.subtitle;
    }

    @Override
    public ListenContext getListenContext() {
        return this.type;
    }

    public void setListenContext(ListenContext context) {
        this.type = context;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so a subclass instance never equals a QueueItemEntity
        // even when its fields match.
        if (obj != null && QueueItemEntity.class == obj.getClass()) {
            QueueItemEntity item = (QueueItemEntity) obj;
            if (this.sortOrder != item.sortOrder) {
                return false;
            }
            if (!this.playlistId.equals(item.playlistId)) {
                return false;
            }
            if (!this.name.equals(item.name)) {
                return false;
            }
            if (this.type != item.type) {
                return false;
            }
            if (!this.subtitle.equals(item.subtitle)) {
                return false;
            }
            if (this.status != item.status) {
                return false;
            }
            if (!this.key.equals(item.key)) {
                return false;
            }
            if (this.mode != item.mode) {
                return false;
            }
            return this.description.equals(item.description);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The sort order is folded by XOR of its high and low halves and added unscaled, so the
        // default -1 folds to 0 (0xFFFFFFFF00000000 truncated to int). Enum hash codes are
        // identity-based, so the result differs between processes and must not be stored.
        long order = this.sortOrder;
        return (int) (order ^ (order >>> 32)) + ((((((((((((((this.playlistId.hashCode() * 31) + this.name.hashCode()) * 31) + this.type.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.status.hashCode()) * 31) + this.key.hashCode()) * 31) + this.mode.hashCode()) * 31) + this.description.hashCode()) * 31;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue lets a null playlistId round-trip. Enums go out as ordinals, so reading them
        // back through values() depends on the constant order being the same on both sides.
        parcel.writeValue(this.playlistId);
        parcel.writeString(this.name);
        parcel.writeInt(this.type.ordinal());
        parcel.writeString(this.subtitle);
        parcel.writeInt(this.status.ordinal());
        parcel.writeString(this.key);
        parcel.writeInt(this.mode.ordinal());
        parcel.writeString(this.description);
        // sortOrder is written last and must be read last to keep the parcel aligned.
        parcel.writeLong(this.sortOrder);
    }

    public void setKey(String str) {
        this.key = str;
    }

    @Override
    public boolean isSameContainer(TrackInfo track) {
        boolean z = false;
        // Two items share a container only when both the container type and the content id match,
        // and a null track never does.
        if (track == null) {
            return false;
        }
        if (this.status.equals(track.getContainerType()) && this.key.equals(track.getContentId())) {
            z = true;
        }
        return z;
    }

    public TrackInfoImpl toTrackInfo() {
        // The builder receives the listen context and name, then the listen type with description
        // as origin, the container type with key, and subtitle as the context id.
        TrackInfoImpl.Builder builder = new TrackInfoImpl.Builder(this.type, this.name);
        return builder.setListenTypeAndOrigin(this.mode, this.description).setContainer(this.status, this.key).setContextId(this.subtitle).build();
    }

    public QueueItemEntity(Parcel parcel) {
        this.sortOrder = -1;
        this.playlistId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.name = parcel.readString();
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException here, and the
        // same holds for the two reads below.
        this.type = ListenContext.values()[parcel.readInt()];
        this.subtitle = parcel.readString();
        this.status = ContainerType.values()[parcel.readInt()];
        this.key = parcel.readString();
        this.mode = ListenType.values()[parcel.readInt()];
        this.description = parcel.readString();
        this.sortOrder = parcel.readLong();
    }
}
