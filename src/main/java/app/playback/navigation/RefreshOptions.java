/*
 * Immutable command carrying the options for a queue refresh: stream type, whether to start at
 * once, the position and start time to use after loading, whether it was loaded at startup, a tag
 * and the queue edit type. Instances compare and hash by all seven fields, and the tag must be
 * non-null.
 */
package app.playback.navigation;

public final class RefreshOptions extends QueuedCommand {
    public final int streamType;
    public final boolean startInstantly;
    public final int positionAfterLoad;
    public final int startTimeAfterLoad;
    public final boolean loadedAtStartUp;
    public final String tag;
    public final int queueEditType;

    public RefreshOptions(int streamType, boolean startInstantly, int positionAfterLoad, int startTimeAfterLoad, boolean loadedAtStartUp, String tag, int queueEditType) {
        this.streamType = streamType;
        this.startInstantly = startInstantly;
        this.positionAfterLoad = positionAfterLoad;
        this.startTimeAfterLoad = startTimeAfterLoad;
        this.loadedAtStartUp = loadedAtStartUp;
        // A null tag fails at construction with NullPointerException, so equals and hashCode can
        // call tag methods without checks.
        if (tag == null) {
            throw new NullPointerException("Null tag");
        } else {
            this.tag = tag;
            this.queueEditType = queueEditType;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof QueuedCommand) {
            QueuedCommand other = (QueuedCommand)o;
            // The tag is compared by content with equals, every other field by value.
            return this.streamType == ((RefreshOptions)other).streamType && this.startInstantly == ((RefreshOptions)other).startInstantly && this.positionAfterLoad == ((RefreshOptions)other).positionAfterLoad && this.startTimeAfterLoad == ((RefreshOptions)other).startTimeAfterLoad && this.loadedAtStartUp == ((RefreshOptions)other).loadedAtStartUp && this.tag.equals(((RefreshOptions)other).tag) && this.queueEditType == ((RefreshOptions)other).queueEditType;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the seven fields in declaration order, multiplying by 1000003 between steps and
        // coding the two booleans as 1231 or 1237.
        return this.queueEditType ^ (((((((this.streamType ^ 1000003) * 1000003 ^ (this.startInstantly ? 1231 : 1237)) * 1000003 ^ this.positionAfterLoad) * 1000003 ^ this.startTimeAfterLoad) * 1000003 ^ (this.loadedAtStartUp ? 1231 : 1237)) * 1000003 ^ this.tag.hashCode()) * 1000003);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The stream type is printed under the label currentStreamType.
        sb.append("RefreshOptions{currentStreamType=");
        sb.append(this.streamType);
        sb.append(", startInstantly=");
        sb.append(this.startInstantly);
        sb.append(", positionAfterLoad=");
        sb.append(this.positionAfterLoad);
        sb.append(", startTimeAfterLoad=");
        sb.append(this.startTimeAfterLoad);
        sb.append(", loadedAtStartUp=");
        sb.append(this.loadedAtStartUp);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", queueEditType=");
        sb.append(this.queueEditType);
        sb.append("}");
        return sb.toString();
    }
}
