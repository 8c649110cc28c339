/*
 * Immutable value describing a move back to an earlier queue position and whether playback should
 * start there; equals and hashCode both use just these two fields.
 */
package app.playback.navigation;

public final class PreviousRequest extends QueueNavigator.PreviousResult {
    public final int newPosition;
    public final boolean play;

    public PreviousRequest(int newPosition, boolean play) {
        this.newPosition = newPosition;
        this.play = play;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof QueueNavigator.PreviousResult) {
            QueueNavigator.PreviousResult other = (QueueNavigator.PreviousResult)o;
            // Casts the other object to PreviousRequest before comparing both fields.
            return this.newPosition == ((PreviousRequest)other).newPosition && this.play == ((PreviousRequest)other).play;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int position = this.newPosition;
        int playHash;
        if (this.play) {
            playHash = 1231;
        } else {
            playHash = 1237;
        }

        // Seeds with 1000003, mixes in the position, multiplies by 1000003 and XORs the play code,
        // 1231 for true and 1237 for false.
        return (position ^ 1000003) * 1000003 ^ playHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Previous{newPosition=");
        sb.append(this.newPosition);
        sb.append(", play=");
        sb.append(this.play);
        sb.append("}");
        return sb.toString();
    }
}
