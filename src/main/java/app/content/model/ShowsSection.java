/*
 * ErrorState subclass that only hands its string to the parent constructor.
 */
package app.content.model;

public final class ShowsSection extends ErrorState {
    public ShowsSection(String str) {
        super(str);
    }
}
