/*
 * ErrorState subclass that only hands its string to the parent constructor.
 */
package app.content.model;

public final class PlaylistsSection extends ErrorState {
    public PlaylistsSection(String str) {
        super(str);
    }
}
