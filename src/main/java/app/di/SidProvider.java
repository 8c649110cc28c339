package app.di;

import app.api.url.SessionIdProvider;
import app.auth2.AuthController;

/**
 * Adapts AuthController to SessionIdProvider, which createGatewayApi passes to
 * ApiFacade.initialize.
 */
public final class SidProvider implements SessionIdProvider {
  public final AuthController authController;

  public SidProvider(AuthController authController) {
    this.authController = authController;
  }
}
