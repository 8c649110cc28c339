package auth.session;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * Uris of the session content provider of one authority: the session itself (code 100) and the
 * uri that expires it (code 101).
 */
public final class SessionContract {
    public final String authority;
    public final Uri binding;
    public final Uri invalidateUri;
    public final UriMatcher uriMatcher;

    public SessionContract(String authority) {
        this.authority = authority;
        this.binding = Uri.parse("content://" + authority + "/session");
        this.invalidateUri = Uri.parse("content://" + authority + "/session/invalidate");
        this.uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        this.uriMatcher.addURI(authority, "session", 100);
        this.uriMatcher.addURI(authority, "session/invalidate", 101);
    }

    /**
     * The contract of this app's own session provider.
     */
    public static SessionContract forPackage(String packageName) {
        return new SessionContract(packageName + ".auth.provider");
    }
}
