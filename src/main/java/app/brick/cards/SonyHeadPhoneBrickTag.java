package app.brick.cards;

/**
 * Caches a brick class's fully qualified name as a constant string.
 */
public final class SonyHeadPhoneBrickTag {
    public static final String CLASS_NAME = SonyHeadphoneBrick.class.getName();
}
