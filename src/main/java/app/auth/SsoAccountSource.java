package app.auth;

import android.content.Context;

import auth.session.SsoStore;
import com.garlemex.core.auth.UserSSO;
import io.reactivex.Single;

import java.util.List;

/**
 * {@link ApiSessionMarker} retrieving the known single sign-on accounts
 *
 * @param appContext
 *   The application {@link Context}
 */
public class SsoAccountSource implements ApiSessionMarker {

  public SsoAccountSource(Context appContext) {

    this.ssoProvider = SsoStore.fromContext(appContext);
  }

  public final SsoStore ssoProvider;

  /**
   * Load all known {@link UserSSO}
   *
   * @return
   *   A {@link Single} wrapping all known {@link UserSSO}
   */
  public Single<List<UserSSO>> loadAccounts() {
    // Nothing is read from the store until the Single is subscribed.
    return Single.fromCallable(new SsoProviderLoader(this));
  }
}
