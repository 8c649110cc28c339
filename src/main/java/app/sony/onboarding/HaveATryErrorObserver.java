/*
 * LiveData observer that shows a short toast with the content-loading error string whenever an
 * error arrives; the throwable itself is never inspected.
 */
package app.sony.onboarding;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.sony_onboarding.HaveATryFragment;

public final class HaveATryErrorObserver implements Observer<Throwable> {
    public final HaveATryFragment fragment;

    public HaveATryErrorObserver(HaveATryFragment haveATryFragment) {
        this.fragment = haveATryFragment;
    }

    public final void onChanged(Throwable throwable) {
        Context context = this.fragment.getContext();
        // getContext returns null while the fragment is not attached to a host, so the toast is
        // skipped then instead of failing.
        if (context != null) {
            Toast.makeText(context, R.string.dz_legacy_content_loading_error, 0).show();
        }
    }
}
