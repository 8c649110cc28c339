/*
 * ErrorState subclass that only hands its string to the parent constructor.
 */
package app.content.model;

public final class AlbumsSection extends ErrorState {
    public AlbumsSection(String str) {
        super(str);
    }
}
