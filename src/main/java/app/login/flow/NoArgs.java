/*
 * Empty marker class with no state, passed as the second constructor argument of
 * SplashToSsoLoginDirections.
 */
package app.login.flow;

public class NoArgs {
}
