/*
 * ErrorState subclass that only hands its string to the parent constructor.
 */
package app.content.model;

public final class FavoritesSection extends ErrorState {
    public FavoritesSection(String str) {
        super(str);
    }
}
