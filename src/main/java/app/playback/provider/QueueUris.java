/*
 * Builds the content URIs of the audio queue provider from an authority derived from the app
 * package name. It also provides a lazily built UriMatcher that maps each table path to an integer
 * code. Fixed URIs are built once in the constructor. Per-key info URIs and insert URIs with query
 * parameters are built on each call. QueueObserver relies on code 101 to tell a single info key
 * apart from the whole infos table.
 */
package app.playback.provider;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

import app.util.ToStringHelper;

public class QueueUris {


    public final String authority;
    public final Uri baseUri;
    public final Uri channelsUri;
    public final Uri contextsUri;
    public final Uri infosUri;
    public final Uri tracksUri;
    public final Uri uniqueTracksUri;
    public volatile UriMatcher uriMatcher;

    public QueueUris(Context context) {
        this.authority = context.getPackageName() + ".audioqueue.provider";
        this.baseUri = Uri.parse(ToStringHelper.start("content://").append(this.authority).toString());
        this.infosUri = this.baseUri.buildUpon().appendEncodedPath("infos").build();
        this.contextsUri = this.baseUri.buildUpon().appendEncodedPath("contexts").build();
        this.tracksUri = this.baseUri.buildUpon().appendEncodedPath("tracks").build();
        this.baseUri.buildUpon().appendEncodedPath("tracks_insert").build();
        this.baseUri.buildUpon().appendEncodedPath("tracks_replace").build();
        this.uniqueTracksUri = this.baseUri.buildUpon().appendEncodedPath("unique_tracks").build();
        this.channelsUri = this.baseUri.buildUpon().appendEncodedPath("channels").build();
    }

    public Uri getInfoUri(String str) {
        return this.baseUri.buildUpon().appendEncodedPath("infos/"+str).build();
    }

    public Uri getContextsUri() {
        return this.contextsUri;
    }

    public Uri getInsertUri(int insertAtPosition, boolean shuffle) {
        // For example, getInsertUri(3, true) gives the base URI plus
        // tracks_insert?insertAtPosition=3&shuffle=true.
        return this.baseUri.buildUpon().appendEncodedPath("tracks_insert").appendQueryParameter("insertAtPosition", Integer.toString(insertAtPosition)).appendQueryParameter("shuffle", Boolean.toString(shuffle)).build();
    }

    public UriMatcher getUriMatcher() {
        // Double-checked locking. The volatile field lets later readers skip the lock, and the
        // second null check under the lock stops two threads from both building the matcher.
        if (this.uriMatcher == null) {
            synchronized (this) {
                if (this.uriMatcher == null) {
                    // The root URI maps to -1, the same code that match returns for URIs matching
                    // no pattern. Here * matches exactly one path segment.
                    UriMatcher matcher = new UriMatcher(-1);
                    matcher.addURI(this.authority, "infos", 100);
                    matcher.addURI(this.authority, "infos/*", 101);
                    matcher.addURI(this.authority, "contexts", 200);
                    matcher.addURI(this.authority, "tracks", 300);
                    matcher.addURI(this.authority, "tracks_replace", 303);
                    matcher.addURI(this.authority, "unique_tracks", 302);
                    matcher.addURI(this.authority, "tracks_insert", 301);
                    matcher.addURI(this.authority, "channels", 400);
                    // Published only after every pattern is added, so other threads never see a
                    // half-filled matcher.
                    this.uriMatcher = matcher;
                }
            }
        }
        return this.uriMatcher;
    }
}
