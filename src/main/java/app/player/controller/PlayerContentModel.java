/*
 * Immutable value bundling the current track, the queue list and the audio context, with equals,
 * hashCode and toString taken over those three fields; it is the type that the controller's
 * playerContent holds.
 */
package app.player.controller;

import app.jukebox.track.TrackInfo;
import app.jukebox.track.TrackData;

import java.util.List;
import java.util.Objects;

public final class PlayerContentModel
{
    public final List<TrackData> queueTracks;
    public final TrackInfo audioContext;
    public final TrackData track;

    public PlayerContentModel(TrackData track, List<? extends TrackData> queueTracks, TrackInfo audioContext)
    {
        this.track = track;
        // Only a cast, with no copy: the model shares the caller's list, so later changes to that
        // list show up in equals and hashCode.
        this.queueTracks = (List<TrackData>) queueTracks;
        this.audioContext = audioContext;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if ((obj instanceof PlayerContentModel))
        {

            PlayerContentModel PlayerContentModel = (PlayerContentModel) obj;
            TrackData tracks = this.track;
            // Objects.equals handles null on either side, so two models that both have a null
            // track compare equal here.
            if (!Objects.equals(tracks, PlayerContentModel.track))
            {
                return false;
            }
            List queueTracks = this.queueTracks;
            if (!Objects.equals(queueTracks, PlayerContentModel.queueTracks))
            {
                return false;
            }
            TrackInfo audioContext = this.audioContext;
            if (!Objects.equals(audioContext, PlayerContentModel.audioContext))
            {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        TrackData trackData = this.track;
        // Each field counts as 0 when null and is folded in with factor 31; hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        int i = (trackData != null ? trackData.hashCode() : 0) * 31 + (queueTracks != null ? queueTracks.hashCode() : 0);
        return i * 31 + (audioContext != null ? audioContext.hashCode() : 0);
    }

    @Override
    public String toString()
    {
        return "PlayerContentModel(track=" + track + ", queueTracks=" + queueTracks + ", audioContext=" + audioContext + ")";
    }

}
