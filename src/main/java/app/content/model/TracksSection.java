package app.content.model;

public final class TracksSection extends ErrorState {
    /**
     * Only forwards its string to AudioQualityMapper and adds no state.
     */
    public TracksSection(String str) {
        super(str);
    }
}
