/*
 * Rebuilds the SSO login screen's navigation arguments from a Bundle and exposes the required
 * UserSSO. fromBundle checks that the key is present, that the type can be stored and that the
 * value is non-null. Only then does it place the user in the map read by getUserSSO. equals,
 * hashCode and toString all work on that single user.
 */
package app.login.flow;

import android.os.Bundle;
import android.os.Parcelable;

import com.garlemex.core.auth.UserSSO;

import java.io.Serializable;
import java.util.HashMap;

public class SsoLoginFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static SsoLoginFragmentArgs fromBundle(Bundle bundle) {
        SsoLoginFragmentArgs ssoLoginFragmentArgs = new SsoLoginFragmentArgs();
        // The bundle uses this class's loader when unmarshalling, so it can resolve the UserSSO
        // class on read.
        bundle.setClassLoader(SsoLoginFragmentArgs.class.getClassLoader());
        // Each failure throws: a missing key and a null stored value give
        // IllegalArgumentException, and a type that is neither Parcelable nor Serializable gives
        // UnsupportedOperationException.
        if (bundle.containsKey("userSSO")) {
            if (Parcelable.class.isAssignableFrom(UserSSO.class) || Serializable.class.isAssignableFrom(UserSSO.class)) {
                UserSSO userSSO = (UserSSO) bundle.get("userSSO");
                if (userSSO != null) {
                    ssoLoginFragmentArgs.arguments.put("userSSO", userSSO);
                } else {
                    throw new IllegalArgumentException("Argument \"userSSO\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(UserSSO.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            throw new IllegalArgumentException("Required argument \"userSSO\" is missing and does not have an android:defaultValue");
        }
        return ssoLoginFragmentArgs;
    }

    public UserSSO getUserSSO() {
        return (UserSSO) this.arguments.get("userSSO");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SsoLoginFragmentArgs.class != obj.getClass()) {
            return false;
        }
        SsoLoginFragmentArgs ssoLoginFragmentArgs = (SsoLoginFragmentArgs) obj;
        if (this.arguments.containsKey("userSSO") != ssoLoginFragmentArgs.arguments.containsKey("userSSO")) {
            return false;
        }
        if (getUserSSO() == null ? ssoLoginFragmentArgs.getUserSSO() == null : getUserSSO().equals(ssoLoginFragmentArgs.getUserSSO())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Unlike the directions class, the hash has no action id. A null user hashes to 31;
        // otherwise the result is 31 plus the user's hash.
        return 31 + (getUserSSO() != null ? getUserSSO().hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SSOLoginFragmentArgs{userSSO=");
        sb.append(getUserSSO());
        sb.append("}");
        return sb.toString();
    }
}
