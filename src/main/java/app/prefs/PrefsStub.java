/*
 * Empty class; VariantKeys takes an instance in its constructor.
 */
package app.prefs;

public class PrefsStub {
}
