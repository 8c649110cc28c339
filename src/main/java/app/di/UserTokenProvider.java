/*
 * Reports the current user's id as the user token, reading the session from the AuthController on
 * each call.
 */
package app.di;

import app.auth.ApiSession;
import app.auth2.AuthController;
import app.user.PreferenceStore;

public final class UserTokenProvider implements PreferenceStore {
  public final AuthController authController;

  public final String getUserToken() {
    ApiSession session = authController.getCurrentSession();
    // Without a user session the method returns an empty string instead of reading getUserSession.
    return !session.hasUserSession() ? "" : session.getUserSession().userId;
  }

  public UserTokenProvider(AuthController authController) {
    this.authController = authController;
  }
}
