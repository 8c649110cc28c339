/*
 * Pairs a possibly null track with a favourite flag and gives the pair value equality. The flag
 * can be changed after construction, and equals and hashCode read both fields.
 */
package app.content.model;

import app.util.ToStringHelper;
import app.jukebox.track.TrackData;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerData {
    /**
     * Public and mutable; because it feeds hashCode, changing it while the object sits in a
     * hash-based collection changes its hash.
     */
    public boolean isFavourite;
    public final TrackData playableTrack;

    public PlayerData(TrackData trackData, boolean z) {
        this.playableTrack = trackData;
        this.isFavourite = z;
    }

    public final void setFavourite(boolean z) {
        this.isFavourite = z;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlayerData) {
                PlayerData playerData = (PlayerData) obj;
                if (Intrinsics.areEqual(this.playableTrack, playerData.playableTrack)) {
                    if (this.isFavourite == playerData.isFavourite) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        TrackData trackData = this.playableTrack;
        // Hash is trackHash * 31 plus 1 when favourite: a track hashing to 10 gives 311 if
        // favourite, 310 if not; a null track counts as 0.
        int hashCode = (trackData != null ? trackData.hashCode() : 0) * 31;
        boolean z = this.isFavourite;
        return hashCode + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = ToStringHelper.start("PlayerData(playableTrack=");
        builder.append(this.playableTrack);
        builder.append(", isFavourite=");
        return ToStringHelper.concat(builder, this.isFavourite, ")");
    }
}
