package app.content.model;

public final class SuggestionsSection extends AudioQualityMapper {
    /**
     * Only forwards its string to AudioQualityMapper and adds no state.
     */
    public SuggestionsSection(String str) {
        super(str);
    }
}
