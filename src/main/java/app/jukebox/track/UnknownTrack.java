/*
 * Placeholder TrackInfo behind TrackInfo.UNKNOWN: each getter returns a fixed unknown value, and
 * parcelling writes nothing.
 */
package app.jukebox.track;

import android.os.Parcel;

public final class UnknownTrack implements TrackInfo {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public ListenType getListenType() {
        return ListenType.UNKNOWN;
    }

    @Override
    public TrackContainerID getTrackContainer() {
        // Null, even though the type and content-id getters return Unknown and "unknown", so
        // callers that read the container directly must handle null.
        return null;
    }

    @Override
    public String getListenSource() {
        return "unknown";
    }

    @Override
    public String getContextId() {
        return "unknown";
    }

    @Override
    public ContainerType getContainerType() {
        return ContainerType.Unknown;
    }

    @Override
    public String getContentId() {
        return "unknown";
    }

    @Override
    public String getOriginListenContext() {
        return ListenContext.unknown.name();
    }

    @Override
    public ListenContext getListenContext() {
        return ListenContext.unknown;
    }

    @Override
    public boolean isSameContainer(final TrackInfo in) {
        // False even when compared with itself, so the placeholder never shares a container.
        return false;
    }
}
