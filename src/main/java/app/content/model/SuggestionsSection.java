package app.content.model;

public final class SuggestionsSection extends ErrorState {
    /**
     * Only forwards its string to AudioQualityMapper and adds no state.
     */
    public SuggestionsSection(String str) {
        super(str);
    }
}
