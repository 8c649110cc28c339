package app.music.client.di;

import android.content.Context;

import app.auth.SsoAccountSource;

/**
 * Provides the single sign-on account source that the splash screen reads.
 */
public final class StorageModule {
  public final SsoAccountSource createSsoAccountSource(Context context) {
    return new SsoAccountSource(context);
  }
}
