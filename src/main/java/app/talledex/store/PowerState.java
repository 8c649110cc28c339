/*
 * Two-state on/off flag carrying an int value that fromValue maps back to a constant.
 */
package app.talledex.store;

public enum PowerState {
    OFF(0),
    ON(1);
    public final int value;

    /**
     * Linear search over both constants; any other number, e.g. 5, falls back to OFF.
     */
    public static PowerState fromValue(int value) {
        for (PowerState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return OFF;
    }

    PowerState(int value) {
        this.value = value;
    }
}
