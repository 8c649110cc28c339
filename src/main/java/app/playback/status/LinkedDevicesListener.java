package app.playback.status;

import app.jukebox.TrackOptions;

import com.garlemex.core.playlogs.LinkedDevices;

import java.util.List;

/**
 * Source of the devices linked to a play, started and stopped with the tracker.
 */
public interface LinkedDevicesListener {
    List<LinkedDevices> getLinkedDevices(TrackOptions trackOptions);

    void onStart();

    void onStop();
}
