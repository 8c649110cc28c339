/*
 * Settings for preparing a track: start position, whether to start at once, a transition flag, a
 * stream type and whether to skip preparation. AudioPlayer passes everything except useTransition
 * to the controller's prepare.
 */
package app.player;

import app.util.ToStringHelper;

public class PlaybackOptions {
    public final boolean skipPrepare;
    public final boolean startInstantly;
    public final int startMediaTime;
    public final int streamType;
    public final boolean useTransition;

    public PlaybackOptions(boolean z, int i) {
        this.startInstantly = z;
        this.startMediaTime = i;
        this.useTransition = false;
        // The short constructor fixes streamType to 3 and turns off both transition and
        // skipPrepare.
        this.streamType = 3;
        this.skipPrepare = false;
    }

    public PlaybackOptions(boolean z, int i, boolean z2, int i2, boolean z3) {
        this.startInstantly = z;
        this.startMediaTime = i;
        this.useTransition = z2;
        this.streamType = i2;
        this.skipPrepare = z3;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && PlaybackOptions.class == obj.getClass()) {
            PlaybackOptions playbackOptions = (PlaybackOptions) obj;
            // Equality and hashCode look only at startInstantly, startMediaTime and useTransition,
            // so options that differ only in streamType or skipPrepare compare equal.
            if (this.startInstantly != playbackOptions.startInstantly || this.startMediaTime != playbackOptions.startMediaTime || this.useTransition != playbackOptions.useTransition) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: startInstantly true, startMediaTime 5000 and useTransition false give
        // (1*31+5000)*31+0 = 155961.
        return ((((this.startInstantly ? 1 : 0) * 31) + this.startMediaTime) * 31) + (this.useTransition ? 1 : 0);
    }

    @Override
    public String toString() {
        // skipPrepare is left out of the text.
        StringBuilder b2 = ToStringHelper.start("{startInstantly=");
        b2.append(this.startInstantly);
        b2.append(", startMediaTime=");
        b2.append(this.startMediaTime);
        b2.append(", useTransition=");
        b2.append(this.useTransition);
        b2.append(", streamType=");
        b2.append(this.streamType);
        b2.append('}');
        return b2.toString();
    }
}
