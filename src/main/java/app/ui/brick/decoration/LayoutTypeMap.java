/*
 * Builds a table from SpacingDecoration.Orientation ordinals to case numbers: VERTICAL 1,
 * HORIZONTAL 2.
 */
package app.ui.brick.decoration;

// Maps spacing orientations to switch case indices.
public final class LayoutTypeMap {
    /**
     * Sized to the enum; any orientation other than these two stays 0.
     */
    public static final int[] ORIENTATIONS = new int[SpacingDecoration.Orientation.values().length];

    static {
        ORIENTATIONS[SpacingDecoration.Orientation.VERTICAL.ordinal()] = 1;
        ORIENTATIONS[SpacingDecoration.Orientation.HORIZONTAL.ordinal()] = 2;
    }
}
