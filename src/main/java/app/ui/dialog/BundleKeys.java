/*
 * Holds one compile-time string constant, which Java inlines into every class that reads it.
 */
package app.ui.dialog;

public final class BundleKeys {
    public static final String deviceNamesKey = "ARG_BUNDLE_DEVICE_NAMES";
}
