/*
 * Carries out the auth operations behind the IPC interface by combining an orchestrator, a session
 * store and an SSO store. Sign-in and logout write straight to the stores, while both refresh
 * paths run under one lock so that concurrent callers holding a stale session trigger one refresh
 * and later callers pick up the stored result.
 */
package app.auth;

import static kotlin.jvm.internal.Intrinsics.areEqual;

import auth.session.SessionStore;
import auth.session.SsoStore;
import com.garlemex.core.auth.RefreshResult;
import com.garlemex.core.auth.SignInResult;

/**
 * Delegation class implementing authentication AIDL
 *
 * This class contains actual implementation for various methods used in the AIDL.
 * It makes sure that the shared state between multiple calls is synchronised properly.
 *
 * @param authOrchestrator
 *   A {@link AuthOrchestrator} object used to issue result
 * @param authProvider
 *   A store used to manage session storage
 * @param ssoProvider
 *   A store used to manage single sign-on storage
 */
public final class AuthAidlDelegate {

  public final SessionStore authProvider;

  public final SsoStore ssoProvider;

  public final AuthOrchestrator authOrchestrator;

  /**
   * Monitor held by refreshSession and by the second half of invalidateAndRefreshSession; logout
   * and signIn do not take it.
   */
  public final Object lock = new Object();

  public AuthAidlDelegate(
      SessionStore authProvider,
      SsoStore ssoProvider,
      AuthOrchestrator authOrchestrator) {
    this.authProvider = authProvider;
    this.ssoProvider = ssoProvider;
    this.authOrchestrator = authOrchestrator;
  }

  /**
   * Logout the user: notifies the {@link AuthOrchestrator}, stores an empty session and
   * clears the single sign-on storage
   */
  public final void logout() {

    Logger.info("AuthAidlDelegate", "logout");

    // Pending orchestrator work is cancelled first, then the session is replaced with EMPTY and
    // the SSO account rows are deleted.
    authOrchestrator.cancelAll();
    authProvider.saveSession(ApiSession.EMPTY);
    // No selection and no arguments are passed, so the delete targets the account URI as a whole.
    ssoProvider.contentResolver.delete(ssoProvider.accountContract.accountUri, null, null);
  }

  public final AidlResult<RefreshResult> refreshSession() {

    synchronized (lock) {
      final ApiSession apiSession = authProvider.loadSession();

      // Quick path: a session that needs no refresh is returned as is, with null extra fields,
      // without calling the orchestrator.
      if (!apiSession.needsRefresh()) {
        Logger.info("AuthAidlDelegate", "Session already refreshed, quick returning");
        return new AidlResult<>(new RefreshResult(apiSession, null, null));
      }

      Logger.info("AuthAidlDelegate", "Refreshing session %s...", apiSession);

      final AidlResult<RefreshResult> result =
          this.authOrchestrator.refreshSession(apiSession);

      if (result.hasData()) {
        ApiSession updatedApiSession = result.getData().apiSession;
        // Saved only when the orchestrator returned a different session, avoiding a needless
        // write; a result without data leaves the store untouched.
        if (!areEqual(updatedApiSession, apiSession)) {
          authProvider.saveSession(updatedApiSession);
        }
      }
      return result;
    }
  }

  public final AidlResult<SignInResult> signIn(SignInStrategy parameter) {
    if (parameter == null) {
      throw new IllegalArgumentException("Strategy cannot be null");
    }

    AidlResult<SignInResult> result = authOrchestrator.signIn(parameter);
    if (result.hasData()) {
      final SignInResult signInResult = result.getData();
      final ApiSession apiSession = signInResult.apiSession;

      Logger.info("AuthAidlDelegate", "Login success with session %s", apiSession);

      authProvider.saveSession(apiSession);
      // SSO data is inserted only when the new session has a user session and the result carries
      // SSO data; otherwise only the session is saved.
      if (apiSession.hasUserSession() && signInResult.userSSO != null) {
        ssoProvider.contentResolver.insert(
            ssoProvider.accountContract.accountUri, ssoProvider.mapper.toContentValues(signInResult.userSSO));
      }
    }
    return result;
  }

  public final AidlResult<RefreshResult> invalidateAndRefreshSession(
      ApiSession oldApiSession) {

    if (oldApiSession == null) {
      throw new IllegalArgumentException("oldApiSession cannot be null");
    }

    Logger.info("AuthAidlDelegate", "invalidateAndRefreshApiSession");

    final ApiSession currentSession = this.authProvider.loadSession();

    // Checked once without the lock: if the stored session differs from the caller's and is fresh,
    // another caller already refreshed it. Example: caller sends session A, store holds fresh B,
    // so B is returned at once.
    if (!areEqual(oldApiSession, currentSession) && !currentSession.needsRefresh()) {
      Logger.info("AuthAidlDelegate", "No need to invalidate, session already refreshed");
      return new AidlResult<>(new RefreshResult(currentSession, null, null));
    }

    synchronized (lock) {
      // Reloaded under the lock because another thread may have saved a new session while this one
      // waited.
      ApiSession apiSession = this.authProvider.loadSession();
      Logger.info("AuthAidlDelegate", "old     session = %s", oldApiSession);
      Logger.info("AuthAidlDelegate", "current session = %s", apiSession);

      final boolean hasAlreadyRefreshed =
          !areEqual(oldApiSession, apiSession) && !apiSession.needsRefresh();

      if (hasAlreadyRefreshed) {
        Logger.info("AuthAidlDelegate", "No need to invalidate, session already refreshed");
        return new AidlResult<>(new RefreshResult(apiSession, null, null));
      }

      Logger.info("AuthAidlDelegate", "invalidating session");
      // The store is told to invalidate through its URI before refreshing; refreshSession then
      // reloads the session and takes the same lock again, which Java monitors allow.
      authProvider.contentResolver.update(authProvider.contract.invalidateUri, null, null, null);

      return refreshSession();
    }
  }
}
