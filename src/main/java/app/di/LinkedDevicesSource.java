package app.di;

import app.jukebox.TrackOptions;
import app.playback.status.LinkedDevicesListener;

import com.garlemex.core.playlogs.LinkedDevices;

import java.util.List;

public final class LinkedDevicesSource implements LinkedDevicesListener {
    /**
     * Ignores trackOptions. Every call returns the same static list.
     */
    public List<LinkedDevices> getLinkedDevices(TrackOptions trackOptions) {
        return h.a.f_2.a;
    }

    /**
     * Start and stop need no work here.
     */
    public void onStart() {
    }

    public void onStop() {
    }
}
