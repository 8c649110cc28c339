/*
 * Holds a mode number with a label and an enabled flag, saved through PlaybackStore.setRepeatMode.
 * It round-trips through a "state|label|enabled" string: toString writes that form and the String
 * constructor parses it.
 */
package app.player;

import app.playback.provider.PlaybackStore;
import app.queue.model.ChannelEntity;

public class PlaybackState {
    public Boolean enabled;
    public String label;
    public int state;

    static {
        PlaybackState.class.getSimpleName();
    }

    public PlaybackState() {
        this.enabled = true;
        this.label = "";
        this.state = 1;
    }

    public int resolveMode() {
        // A disabled state in mode 1 resolves to 0; every other combination returns the stored
        // state.
        if (!this.enabled && this.state == 1) {
            return 0;
        }
        return this.state;
    }

    public int resolveModeFor(boolean z) {
        if (!z) {
            return 0;
        }
        return this.state;
    }

    @Override
    public String toString() {
        return Integer.toString(this.state) + "|" + this.label + "|" + Boolean.toString(this.enabled.booleanValue());
    }

    public void applyResult(PlaybackStore playbackStore, ChannelEntity channelEntity) {
        // Mode 2 is settled here: no channel gives 1 and a channel gives 0, and the store is then
        // updated. Other modes are left unchanged and nothing is saved.
        if (this.state == 2) {
            if (channelEntity == null) {
                this.state = 1;
            } else {
                this.state = 0;
            }
            playbackStore.setRepeatMode(this);
        }
    }

    public PlaybackState(String str) {
        this.enabled = true;
        this.label = "";
        this.state = 1;
        String[] split = str.split("\\|");
        // Input that does not split into exactly three parts keeps the defaults (state 1, empty
        // label, enabled). For example, "2|x|false" gives state 2, label x, disabled. A
        // non-numeric first part makes parseInt throw.
        if (split.length == 3) {
            this.state = Integer.parseInt(split[0]);
            this.label = split[1];
            this.enabled = Boolean.valueOf(Boolean.parseBoolean(split[2]));
        }
    }

    public PlaybackState(int i) {
        this.enabled = true;
        this.label = "";
        this.state = i;
    }
}
