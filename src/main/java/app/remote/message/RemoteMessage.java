/*
 * Base for remote messages, holding a context id and the track title, artist and album shown with
 * it; toString prints these four, quoting only the context id.
 */
package app.remote.message;

public abstract class RemoteMessage {
    public String mContextId;
    public CharSequence mTrackTitle;
    public CharSequence mArtistName;
    public CharSequence mAlbumName;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ARemoteMessage{mContextId='");
        sb.append(this.mContextId);
        sb.append('\'');
        sb.append(", mTrackTitle=");
        sb.append((Object) this.mTrackTitle);
        sb.append(", mArtistName=");
        sb.append((Object) this.mArtistName);
        sb.append(", mAlbumName=");
        sb.append(this.mAlbumName);
        sb.append('}');
        return sb.toString();
    }
}
