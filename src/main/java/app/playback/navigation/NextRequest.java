/*
 * Immutable value describing a move to the next queue position: the new position, whether to play,
 * and whether the queue ended; equality and hashing cover all three fields.
 */
package app.playback.navigation;

public final class NextRequest extends QueueNavigator.NextResult {
    public final int newPosition;
    public final boolean play;
    public final boolean onQueueEnded;

    public NextRequest(int newPosition, boolean play, boolean onQueueEnded) {
        this.newPosition = newPosition;
        this.play = play;
        this.onQueueEnded = onQueueEnded;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof QueueNavigator.NextResult) {
            QueueNavigator.NextResult other = (QueueNavigator.NextResult)o;
            // Compares field by field after casting the other object to NextRequest.
            return this.newPosition == ((NextRequest)other).newPosition && this.play == ((NextRequest)other).play && this.onQueueEnded == ((NextRequest)other).onQueueEnded;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int position = this.newPosition;
        // Folds the fields in order with multiplier 1000003, using 1231 and 1237 as the true and
        // false codes, as Boolean.hashCode does, so equal requests hash equally.
        return (this.onQueueEnded ? 1231 : 1237) ^ (((position ^ 1000003) * 1000003 ^ (this.play ? 1231 : 1237)) * 1000003);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Next{newPosition=");
        sb.append(this.newPosition);
        sb.append(", play=");
        sb.append(this.play);
        sb.append(", onQueueEnded=");
        sb.append(this.onQueueEnded);
        sb.append("}");
        return sb.toString();
    }
}
