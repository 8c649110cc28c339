/*
 * ErrorState subclass that only hands its string to the parent constructor.
 */
package app.content.model;

public final class RecentSection extends ErrorState {
    public RecentSection(String str) {
        super(str);
    }
}
