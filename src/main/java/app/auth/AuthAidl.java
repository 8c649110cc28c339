/*
 * Defines a Binder IPC contract for auth operations and both ends of it: the stub unpacks incoming
 * transactions and dispatches them to the abstract methods, while the proxy packs calls into
 * parcels and sends them to a remote binder. Each call is a transaction code (1 logout, 2 sign-in,
 * 3 invalidate and refresh, 4 set gateway keys) plus a parcel that starts with the interface
 * token, then a 0 or 1 presence flag and the argument. Both ends must agree on these codes and on
 * the write and read order of every field.
 */
package app.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.garlemex.core.auth.api.gateway.GatewayAuthMappersKeys;
import com.garlemex.core.auth.api.gateway.PaperParcelGatewayAuthMappersKeys;

public interface AuthAidl extends IInterface {

  void setGatewayKeys(GatewayAuthMappersKeys mappersKeys) throws RemoteException;

  AidlResult invalidateAndRefreshSession(ApiSession oldApiSession) throws RemoteException;

  void logout() throws RemoteException;

  AidlResult signIn(SignInStrategy parameter) throws RemoteException;

  public static abstract class AuthAidlStub extends Binder implements AuthAidl {

    public AuthAidlStub() {
      // Registering the descriptor lets queryLocalInterface return this object to callers in the
      // same process, so asInterface can skip the proxy.
      attachInterface(this, "com.garlemex.core.auth.AuthAidl");
    }

    public static AuthAidl asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // Callers in the same process get the stub itself and call it directly; otherwise the binder
      // belongs to another process and is wrapped in a proxy.
      IInterface localInterface = binder.queryLocalInterface("com.garlemex.core.auth.AuthAidl");
      if (localInterface != null && (localInterface instanceof AuthAidl)) {
        return (AuthAidl) localInterface;
      }
      return new AuthaidlProxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        // Standard Binder query for the descriptor, answered without enforceInterface because no
        // token is sent with it.
        case INTERFACE_TRANSACTION: {
          reply.writeString("com.garlemex.core.auth.AuthAidl");
          return true;
        }

        case 1: {
          // enforceInterface consumes the token written by writeInterfaceToken on the proxy side
          // and rejects parcels addressed to another interface.
          data.enforceInterface("com.garlemex.core.auth.AuthAidl");
          logout();
          reply.writeNoException();
          return true;
        }

        case 2: {
          data.enforceInterface("com.garlemex.core.auth.AuthAidl");
          SignInStrategy parameter;
          // A leading int of 0 marks a null argument; any other value means a parcelled
          // SignInStrategy follows, decoded by its type-string creator.
          if (data.readInt() != 0) {
            parameter = SignInStrategy.CREATOR.createFromParcel(data);
          } else {
            parameter = null;
          }
          AidlResult result = signIn(parameter);
          reply.writeNoException();
          // The result is preceded by a presence flag of 1, which the proxy checks with readInt
          // before decoding.
          reply.writeInt(1);
          AidlResultParcelSerializer.INSTANCE.writeToParcel(result, reply, 1);
          return true;
        }

        case 3: {
          data.enforceInterface("com.garlemex.core.auth.AuthAidl");
          ApiSession  strategy;
          if (data.readInt() != 0) {
            strategy = ApiSession.CREATOR.createFromParcel(data);
          } else {
            strategy = null;
          }
          AidlResult result = invalidateAndRefreshSession(strategy);
          reply.writeNoException();
          reply.writeInt(1);
          AidlResultParcelSerializer.INSTANCE.writeToParcel(result, reply, 1);
          return true;
        }

        case 4: {
          data.enforceInterface("com.garlemex.core.auth.AuthAidl");
          GatewayAuthMappersKeys  strategy;
          if (data.readInt() != 0) {
            strategy = GatewayAuthMappersKeys.CREATOR.createFromParcel(data);
          } else {
            strategy = null;
          }
          setGatewayKeys(strategy);
          reply.writeNoException();
          return true;
        }
      }
      // Codes other than 1 to 4 fall back to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }


    private static class AuthaidlProxy implements AuthAidl {

      /**
       * Binder of the serving side; every proxy call transacts through it.
       */
      public IBinder remote;

      public AuthaidlProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public AidlResult signIn(SignInStrategy parameter) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        AidlResult result;
        try {
          data.writeInterfaceToken("com.garlemex.core.auth.AuthAidl");

          if (parameter != null) {
            data.writeInt(1);
            parameter.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Flags of 0 make a blocking two-way call, so the calling thread waits until the reply
          // is filled.
          remote.transact(2, data, reply, 0);
          // Rethrows in this process any exception the remote side recorded in the reply, before
          // any result is read.
          reply.readException();
          if (reply.readInt() != 0) {
            result = AidlResult.CREATOR.createFromParcel(reply);
          } else {
            result = null;
          }
        } finally {
          // Both parcels return to the pool on every path, including when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }

        return result;
      }

      @Override
      public void logout() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.garlemex.core.auth.AuthAidl");
          // Logout sends only the interface token; its reply holds just the exception header.
          remote.transact(1, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public AidlResult invalidateAndRefreshSession(ApiSession parameter) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        AidlResult result;
        try {
          data.writeInterfaceToken("com.garlemex.core.auth.AuthAidl");

          if (parameter != null) {
            data.writeInt(1);
            // The session is written with its parcel serializer right after the presence flag of
            // 1.
            ApiSessionParcelSerializer.INSTANCE.writeToParcel(parameter, data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(3, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            result = AidlResult.CREATOR.createFromParcel(reply);
          } else {
            result = null;
          }
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public void setGatewayKeys(GatewayAuthMappersKeys parameter) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.garlemex.core.auth.AuthAidl");

          if (parameter != null) {
            data.writeInt(1);
            // Gateway keys are written with their generated parcel writer after the presence flag,
            // mirroring how case 4 reads them.
            PaperParcelGatewayAuthMappersKeys.writeToParcel(parameter, data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(4, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }

      }
    }
  }
}
