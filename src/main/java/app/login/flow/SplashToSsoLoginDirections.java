/*
 * Describes the navigation action from the splash screen to the SSO login screen, carrying one
 * required UserSSO argument. The constructor stores the user in a map under the key userSSO, and
 * getArguments turns it into a Bundle for the navigation component.
 * SsoLoginFragmentArgs.fromBundle reads the same key back. equals, hashCode and toString work from
 * the action id and that user.
 */
package app.login.flow;

import android.os.Bundle;
import android.os.Parcelable;

import com.garlemex.core.auth.UserSSO;
import com.garlemex.deezer360.R;

import java.io.Serializable;
import java.util.HashMap;

public class SplashToSsoLoginDirections implements androidx.navigation.NavDirections {
    public final HashMap arguments;

    public SplashToSsoLoginDirections(UserSSO userSSO, NoArgs noArgs) {
        this.arguments = new HashMap();
        // A null user is rejected with IllegalArgumentException, so a newly built instance starts
        // with the key present.
        if (userSSO != null) {
            this.arguments.put("userSSO", userSSO);
            return;
        }
        throw new IllegalArgumentException("Argument \"userSSO\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("userSSO")) {
            UserSSO userSSO = (UserSSO) this.arguments.get("userSSO");
            // The runtime type check chooses Parcelable or Serializable storage. A null user also
            // takes the Parcelable path, where casting null succeeds and null is stored under the
            // key.
            if (Parcelable.class.isAssignableFrom(UserSSO.class) || userSSO == null) {
                bundle.putParcelable("userSSO", (Parcelable) Parcelable.class.cast(userSSO));
            } else if (Serializable.class.isAssignableFrom(UserSSO.class)) {
                bundle.putSerializable("userSSO", (Serializable) Serializable.class.cast(userSSO));
            } else {
                throw new UnsupportedOperationException(UserSSO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    public UserSSO getUserSSO() {
        return (UserSSO) this.arguments.get("userSSO");
    }

    @Override
    public int getActionId() {
        return R.id.action_splashFragment_to_ssoLoginFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SplashToSsoLoginDirections.class != obj.getClass()) {
            return false;
        }
        SplashToSsoLoginDirections splashToSsoLoginDirections = (SplashToSsoLoginDirections) obj;
        // Key presence is compared first, so an instance without the key and one holding null are
        // not equal even though both getUserSSO calls return null.
        if (this.arguments.containsKey("userSSO") != splashToSsoLoginDirections.arguments.containsKey("userSSO")) {
            return false;
        }
        if (getUserSSO() == null ? splashToSsoLoginDirections.getUserSSO() == null : getUserSSO().equals(splashToSsoLoginDirections.getUserSSO())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the user's hash with the action id. For example, a null user gives (31 + 0) * 31 +
        // id, that is 961 plus the action id.
        return ((31 + (getUserSSO() != null ? getUserSSO().hashCode() : 0)) * 31) + R.id.action_splashFragment_to_ssoLoginFragment;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionSplashFragmentToSsoLoginFragment(actionId=");
        sb.append(R.id.action_splashFragment_to_ssoLoginFragment);
        sb.append("){userSSO=");
        sb.append(getUserSSO());
        sb.append("}");
        return sb.toString();
    }
}
