/*
 * ErrorState subclass that only hands its string to the parent constructor.
 */
package app.content.model;

public final class ArtistsSection extends ErrorState {
    public ArtistsSection(String str) {
        super(str);
    }
}
