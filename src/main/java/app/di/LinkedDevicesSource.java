/*
 * LinkedDevicesListener given to PlaybackTracker by AppModule.newLogsHelper; it reports no linked
 * devices and ignores start and stop.
 */
package app.di;

import app.jukebox.TrackOptions;
import app.playback.status.LinkedDevicesListener;

import com.garlemex.core.playlogs.LinkedDevices;

import java.util.List;

public final class LinkedDevicesSource implements LinkedDevicesListener {
    public List<LinkedDevices> getLinkedDevices(TrackOptions trackOptions) {
        // The same shared empty list comes back for any track options, including null.
        return kotlin.collections.EmptyList.INSTANCE;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
