/*
 * Adds no members of its own to SecureStore; AuthInterfaceImpl implements it.
 */
package app.auth;

public interface AuthInterface extends SecureStore {
}
