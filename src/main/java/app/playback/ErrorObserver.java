/*
 * Observes error info from LiveData and shows a short toast for each real error. The sentinel name
 * NO_ERROR shows nothing. Two offline-related names get their own messages, and any other name
 * gets a generic content loading error.
 */
package app.playback;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.player.ErrorInfo;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.player.PlayerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorObserver<T> implements Observer {
  public final PlayerFragment fragment;
  
  public ErrorObserver(PlayerFragment paramPlayerFragment) {
    fragment = paramPlayerFragment;
  }
  
  @Override
  public void onChanged(Object paramObject) {
    ErrorInfo errorInfo = (ErrorInfo) paramObject;
    // errorName must be non-null: it is compared with NO_ERROR and then hashed below.
    if (!Intrinsics.areEqual((Object) errorInfo.errorName, (Object) "NO_ERROR")) {
      String str = errorInfo.errorName;
      // string switch on the error name; unknown errors fall through to the generic message
      int hashCode = str.hashCode();
      // Each hash check is confirmed with equals, so an unrelated name with a matching hash still
      // reaches the generic message.
      if (hashCode != -1624995388) {
        if (hashCode == 1452008962 && str.equals("NetworkAvailableAirplaneException")) {
          // Duration 0 is Toast.LENGTH_SHORT.
          Toast.makeText(fragment.requireContext(), fragment.getString(R.string.dz_legacy_message_feed_offline_flightmode), 0).show();
          // Returning here keeps the generic toast below from also showing.
          return;
        }
      } else if (str.equals("NetworkAvailableOfflineModeException")) {
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.dz_legacy_message_error_network_offlineforced), 0).show();
        return;
      }
      Toast.makeText(fragment.requireContext(), fragment.getString(R.string.dz_legacy_content_loading_error), 0).show();
    }
  }
}
