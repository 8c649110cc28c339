/*
 * Mutable request describing one queue change for PlaybackStore.applyChange. type selects the
 * operation, fromIndex, toIndex and position carry indices, and the flags control clearing,
 * shuffling and sequential insertion. createDefault builds a type 1 request with fromIndex -1 and
 * clear set, which applyChange sends to tracksUri after clearing the queue.
 */
package app.playback.provider;

public final class PlaybackState
{
    public final int type;
    public boolean shuffle;
    public boolean forceFirst;
    public int version;
    public int fromIndex;
    public int toIndex;
    public int position;
    public boolean clear;
    public boolean sequential;
    public boolean modify;
    public int repeatMode;
    
    public PlaybackState(final int type) {
        this.forceFirst = false;
        this.repeatMode = 3;
        this.type = type;
    }
    
    public static PlaybackState createDefault() {
        final PlaybackState state = new PlaybackState(1);
        state.fromIndex = -1;
        state.clear = true;
        return state;
    }
    
    /**
     * equals and hashCode use the same nine fields and both leave out version and repeatMode, so
     * requests that differ only in those compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PlaybackState.class != o.getClass()) {
            return false;
        }
        final PlaybackState other = (PlaybackState)o;
        return this.type == other.type && this.shuffle == other.shuffle && this.clear == other.clear && this.modify == other.modify && this.sequential == other.sequential && this.fromIndex == other.fromIndex && this.toIndex == other.toIndex && this.forceFirst == other.forceFirst && this.position == other.position;
    }
    
    @Override
    public int hashCode() {
        return (((((((this.type * 31 + (this.shuffle ? 1 : 0)) * 31 + (this.forceFirst ? 1 : 0)) * 31 + (this.clear ? 1 : 0)) * 31 + (this.modify ? 1 : 0)) * 31 + (this.sequential ? 1 : 0)) * 31 + this.fromIndex) * 31 + this.toIndex) * 31 + this.position;
    }
}
