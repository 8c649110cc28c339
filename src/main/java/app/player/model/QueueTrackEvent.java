/*
 * Mutable event that describes a queue track change. The state and the current track are fixed at
 * construction. Position, seek time, the previous and next tracks, encoding and change info are
 * set afterwards, so until then they hold 0 or null.
 */
package app.player.model;

import app.jukebox.TrackOptions;
import app.jukebox.track.ExtendedTrackData;

public class QueueTrackEvent {
    public int encoding = 0;
    public ExtendedTrackData nextTrack;
    public int position;
    public ExtendedTrackData previousTrack;
    public int seekMediaTimeMillis;
    public final ExtendedTrackData track;
    public TrackOptions trackChangeInfo;
    public final int state;

    public QueueTrackEvent(int state, ExtendedTrackData track) {
        this.state = state;
        this.track = track;
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names such as mState and mTrack, which differ from the actual
        // field names, and every field is printed.
        StringBuilder sb = new StringBuilder("QueueTrackEvent{mState=");
        sb.append(this.state);
        sb.append(", mPosition=");
        sb.append(this.position);
        sb.append(", mSeekMediaTimeMillis=");
        sb.append(this.seekMediaTimeMillis);
        sb.append(", mTrack=");
        sb.append(this.track);
        sb.append(", mPreviousTrack=");
        sb.append(this.previousTrack);
        sb.append(", mNextTrack=");
        sb.append(this.nextTrack);
        sb.append(", mEncoding=");
        sb.append(this.encoding);
        sb.append(", mTrackChangeInfo=");
        sb.append(this.trackChangeInfo);
        sb.append('}');
        return sb.toString();
    }
}
