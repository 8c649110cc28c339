/*
 * Declares no methods, so implementing it adds only the type.
 */
package app.settings.keys;

public interface UserKeyMarker {
}
