package app.auth;

import android.os.HandlerThread;

/**
 * A utility class holding the background thread used for auth work
 * The thread is started when this class is first used and shared amongst all users
 */
public final class AuthThreadHolder {

  public static final HandlerThread backgroundThread;

  static {

    // Started once, on first access to the class, and shared by all callers.
    backgroundThread = new HandlerThread(
        "AuthBackgroundHandler", android.os.Process.THREAD_PRIORITY_BACKGROUND);

    backgroundThread.start();
  }
}
