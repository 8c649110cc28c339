/*
 * Returns whatever session the AuthController holds at the moment getSession is called; it keeps
 * no session of its own, so a login or logout shows up on the next call.
 */
package app.di;

import app.auth.ApiSession;
import app.auth2.AuthController;

/**
 * Adapts AuthController to app.api.url.SidProvider, which createGatewayApi passes to
 * ApiFacade.initialize.
 */
public final class SidProvider implements app.api.url.SidProvider {
  public final AuthController authController;

  public SidProvider(AuthController authController) {
    this.authController = authController;
  }

  public ApiSession getSession() {
    return authController.getCurrentSession();
  }
}
