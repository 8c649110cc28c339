/*
 * Describes a queue channel with a few public fields and an optional QueueItemEntity that supplies
 * its track info. It is Parcelable: writeToParcel and the Parcel constructor move the fields in
 * one shared order, and the nested queue item goes through its own CREATOR.
 */
package app.queue.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.jukebox.track.ParcelableTrack;
import app.jukebox.track.TrackInfo;
import app.jukebox.track.TrackInfo.ContainerType;
import app.jukebox.track.TrackInfo.ListenContext;
import app.util.ToStringHelper;

public class ChannelEntity implements ParcelableTrack {
    public static final String TAG = "f";
    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel, and it
     * delegates to the Parcel constructor below.
     */
    public static final Parcelable.Creator<ChannelEntity> CREATOR = new ChannelEntityCreator();
    public int flags;
    public String name;
    public ListenContext kind;
    public ContainerType status;
    public String url;
    public String title;

    public QueueItemEntity queueItem;

    public ChannelEntity() {
    }

    public TrackInfo getTrackInfo() {
        QueueItemEntity item = this.queueItem;
        // With no queue item there is nothing to convert, so the shared TrackInfo.UNKNOWN value is
        // returned rather than null.
        if (item == null) {
            return TrackInfo.UNKNOWN;
        }
        return item.toTrackInfo();
    }

    // 1 if flag bit 1 is set, else 2 if flag bit 2 is set, else 0
    public int getFlagType() {

        // Bit 1 is tested first, so it wins when both bits are set: flags 3 gives 1, flags 2 gives
        // 2, and flags 4 gives 0 because higher bits are ignored.
        if ((this.flags & 1) == 1) {
            return 1;
        }
        if ((this.flags & 2) == 2) {
            return 2;
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = ToStringHelper.start("ChannelEntity : #");
        sb.append(this.name);
        sb.append(" ");
        sb.append(this.kind);
        sb.append("/");
        sb.append(this.status);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields go out in exactly the order the Parcel constructor reads them back, so adding or
        // moving one means changing both together.
        parcel.writeInt(this.flags);
        parcel.writeString(this.name);
        // Enums are written by name(), so kind and status must be non-null here; valueOf on the
        // read side survives reordered constants but fails on a renamed one.
        parcel.writeString(this.kind.name());
        parcel.writeString(this.status.name());
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeParcelable(this.queueItem, i);
    }

    public ChannelEntity(Parcel parcel) {
        this.flags = parcel.readInt();
        this.name = parcel.readString();
        this.kind = ListenContext.valueOf(parcel.readString());
        this.status = ContainerType.valueOf(parcel.readString());
        this.url = parcel.readString();
        this.title = parcel.readString();
        // The QueueItemEntity class loader lets the parcel find that class's CREATOR, and a null
        // queue item written above reads back as null.
        this.queueItem = (QueueItemEntity) parcel.readParcelable(QueueItemEntity.class.getClassLoader());
    }
}
