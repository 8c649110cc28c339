/*
 * Empty marker interface with no members; it declares no behavior.
 */
package app.auth;

public interface ApiSessionMarker {
}
