package auth.session;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * Uris of a single sign-on content provider of one authority: the account it shares (code 100).
 */
public final class SsoContract {
    public final String authority;
    public final Uri accountUri;
    public final UriMatcher uriMatcher;

    public SsoContract(String authority) {
        this.authority = authority;
        this.accountUri = Uri.parse("content://" + authority + "/account");
        this.uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        this.uriMatcher.addURI(authority, "account", 100);
    }

    /**
     * The contract of this app's own single sign-on provider. Its authority ends with the suffix
     * the sibling apps look for.
     */
    public static SsoContract forPackage(String packageName) {
        return new SsoContract(packageName + ".deezer.sso.provider");
    }
}
