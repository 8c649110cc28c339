/*
 * StopListener whose stop asks the server access to update its configuration;
 * A2dpManager.notifyListener reaches it through a cast to this class.
 */
package app.talledex.store;

import com.draratro.immersive_audio.sal.SiaServerAccess;

public class ServerStopper implements A2dpManager.StopListener {
    public final SiaServerAccess serverAccess;

    public ServerStopper(SiaServerAccess sia) {
        this.serverAccess = sia;
    }

    public void stop() {
        String str = SiaServerAccess.TAG;
        serverAccess.updateConfig();
    }
}
