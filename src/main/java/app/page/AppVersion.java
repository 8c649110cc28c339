/*
 * Holds the version string that AppPageRequest sends in both its body and its path query.
 */
package app.page;

public final class AppVersion {
    public static final String version;

    static {
        String str = "2.2";
        version = str;
    }
}
