package app.auth;

import android.os.RemoteException;

import io.reactivex.functions.Consumer;

/**
 * Sends the gateway mappers keys of the {@link AuthInterfaceImpl} to the received {@link AuthAidl}
 */
public final class AuthSubscriber<T> implements Consumer<AuthAidl> {

  public AuthSubscriber(AuthInterfaceImpl authInterface) {
    this.authInterface = authInterface;
  }

  public final AuthInterfaceImpl authInterface;

  @Override
  public void accept(AuthAidl auth) throws RemoteException {
    if (auth == null) {
      throw new NullPointerException("it");
    }

    // Pushes the keys across the binder. A RemoteException propagates out of accept.
    auth.setGatewayKeys(AuthInterfaceImpl.getMappersKeysGateway(authInterface));
  }
}
