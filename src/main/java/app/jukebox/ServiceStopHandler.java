/*
 * Audio focus listener holding the JukeboxService; its stopService method delegates directly to
 * the service's onStop.
 */
package app.jukebox;

import app.player.audio.AudioFocusHelper;

import com.garlemex.core.jukebox.JukeboxService;

public class ServiceStopHandler implements AudioFocusHelper.FocusListener {

    public final JukeboxService service;

    public ServiceStopHandler(final JukeboxService service) {
        this.service = service;
    }


    public void stopService() {
        service.onStop();
    }
}
