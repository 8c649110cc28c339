/*
 * Holds one track's listen context and writes it to a Parcel field by field: strings directly, the
 * two enums as ordinals and the container through Java serialization. Instances come either from
 * the Builder, which always supplies a container and a context string, or from a Parcel via
 * CREATOR. The Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package app.jukebox.track;

import android.os.Parcel;
import android.text.TextUtils;

import java.io.Serializable;

import app.util2.StringUtils;

/**
 * Track context info.<br/>
 * Object containing the information about the <b>Context</b> the track is listened in.<br/>
 * One can simply build it like this:<br/>
 * <blockquote><pre>
 * new TrackInfoImpl.Builder(TrackInfo.ListenContext.__SOMECONTEXT__, trackId).setContainer(TrackInfo.ContainerType.__SOMETYPE__, id).build()
 * </pre></blockquote>
 *
 */
public class TrackInfoImpl implements TrackInfo, Serializable {

    public static final String TAG = "b";

    public String contextId;
    public ListenContext listenContext;
    public String originListenContext;
    public ListenType listenType;
    public String listenSource;
    public TrackContainerID trackContainer;

    @Override
    public ListenType getListenType() {
        return this.listenType;
    }

    @Override
    public TrackContainerID getTrackContainer() {
        return this.trackContainer;
    }
    @Override
    public String getListenSource() {
        return this.listenSource;
    }

    @Override
    public String getContextId() {
        return this.contextId;
    }

    @Override
    public ContainerType getContainerType() {
        // Null when no container is set; instances built by the Builder always have one, but a
        // parcel can carry a null container.
        return this.trackContainer == null ? null : this.trackContainer.containerType;
    }

    @Override
    public String getContentId() {
        return this.trackContainer == null ? null : this.trackContainer.contentId;
    }

    @Override
    public String getOriginListenContext() {
        return this.originListenContext;
    }

    @Override
    public ListenContext getListenContext() {
        return this.listenContext;
    }

    /* package */ TrackInfoImpl(ListenContext listenContext, String listenContextId, String contextId, final ListenType listenType, String listenSource, TrackContainerID collection) {
        this.listenContext = listenContext;
        this.originListenContext = listenContextId;
        this.contextId = contextId;
        this.listenType = listenType;
        this.listenSource = listenSource;
        this.trackContainer = collection;
    }

    @Override
    public boolean isSameContainer(TrackInfo in) {
        // If this content id is null, the result is false before in is queried. The types compare
        // by identity as enums, and a null content id on in is rejected by equals. For example,
        // Album/"42" against UNKNOWN compares Album with Unknown and returns false.
        String contentId = (this.trackContainer == null) ? null : this.trackContainer.contentId;
        return in != null
                && contentId != null
                && (this.trackContainer == null ? null : this.trackContainer.containerType) == in.getContainerType()
                && contentId.equals(in.getContentId());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(200);
        sb.append(TrackInfoImpl.class.getSimpleName())
                .append(" { ")
                .append("mContextId = ")
                .append(this.contextId)
                .append(" : ")
                .append("mListenContext = ")
                .append(this.listenContext)
                .append(" : ")
                .append("mOriginListenContext = ")
                .append(this.originListenContext)
                .append(" : ")
                .append("mListenType = ")
                .append(this.listenType)
                .append(" : ")
                .append("mTrackContainer = ")
                .append(this.trackContainer)
                .append(" }");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contextId);
        // There is no null check here: a null listenContext throws NullPointerException, unlike
        // listenType below.
        dest.writeInt(this.listenContext.ordinal());
        dest.writeString(this.originListenContext);
        // A null type becomes -1, which the Parcel constructor maps to UNKNOWN, so null does not
        // survive the round trip.
        dest.writeInt(this.listenType == null ? -1 : this.listenType.ordinal());
        dest.writeString(this.listenSource);
        // Written last and read last; this relies on TrackContainerID being Serializable.
        dest.writeSerializable(this.trackContainer);
    }

    public TrackInfoImpl(Parcel in) {
        this.contextId = in.readString();
        int tmpMListenContext = in.readInt();
        // -1 maps to unknown; any other value indexes values() directly, so an out-of-range
        // ordinal throws ArrayIndexOutOfBoundsException.
        this.listenContext = tmpMListenContext == -1 ? ListenContext.unknown : ListenContext.values()[tmpMListenContext];
        this.originListenContext = in.readString();
        int tmpListenType = in.readInt();
        this.listenType = tmpListenType == -1 ? ListenType.UNKNOWN : ListenType.values()[tmpListenType];
        this.listenSource = in.readString();
        this.trackContainer = (TrackContainerID) in.readSerializable();
    }

    /**
     * Android looks up this public static CREATOR field when unparcelling.
     */
    public static final Creator<TrackInfoImpl> CREATOR = new TrackCreator();

    public static class Builder {

        public final String trackId;
        public final ListenContext listenContext;
        public ContainerType containerType;
        public String contentId;
        public ListenType listenType;
        public String contextId;
        public String originListenContext;

        /**
         * @param ctx     the listen context
         * @param trackId the track id, also the default origin listen context
         */
        public Builder(final ListenContext ctx, final String trackId) {
            this.trackId = trackId;
            this.listenContext = ctx;
            // Stays the track id unless setListenTypeAndOrigin replaces it.
            this.originListenContext = trackId; // default origin is the track id
        }

        /**
         * @param contextId the context id; defaults to the listen context's name.
         */
        public Builder setContextId(String contextId) {
            this.contextId = contextId;
            return this;
        }

        public TrackInfoImpl build() {
            TrackContainerID trackContainerID;
            // When both are set, they are used as given. Otherwise Unknown replaces a null type
            // and "???" replaces an empty id, so the TrackContainerID constructor cannot throw.
            // For example, setContainer(Playlist, "") builds Playlist/"???", and with no
            // setContainer call build gives Unknown/"???".
            if ((this.containerType != null)
                    && !TextUtils.isEmpty(this.contentId)) {
                trackContainerID = new TrackContainerID(this.containerType, this.contentId);
            } else {
                // fall back to placeholder values
                trackContainerID = new TrackContainerID(this.containerType == null ? ContainerType.Unknown : this.containerType,
                        TextUtils.isEmpty(contentId) ? "???" : contentId);
            }
            // Falls back to the listen context's name, such as album_page, when
            // StringUtils.isEmptyText reports the builder's value as empty; a null listen context
            // then throws NullPointerException.
            String contextId = StringUtils.isEmptyText(this.contextId) ? this.listenContext.name() : this.contextId;

            // Arguments map to the constructor by position: this context string lands in
            // originListenContext, trackId in contextId, and the builder's origin in listenSource.
            // The getters return those fields accordingly.
            return new TrackInfoImpl(this.listenContext, contextId, this.trackId,
                    this.listenType, this.originListenContext, trackContainerID);
        }

        /**
         * These values are checked only in build, so null or empty values are accepted here.
         */
        public Builder setContainer(final ContainerType containerType, final String containerId) {
            this.containerType = containerType;
            this.contentId = containerId;
            return this;
        }

        public Builder setListenType(final ListenType listenType) {
            this.listenType = listenType;
            return this;
        }

        /**
         * Replaces the default origin, the track id; this value ends up in listenSource.
         */
        public Builder setListenTypeAndOrigin(final ListenType listenType, final String originListenContext) {
            this.listenType = listenType;
            this.originListenContext = originListenContext;
            return this;
        }

    }
}
