/*
 * Rx error handler that toasts a localized error title followed by the throwable's cause, for a
 * short duration.
 */
package app.content.detail;

import android.content.Context;
import android.widget.Toast;

import com.garlemex.deezer360.R;

import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer<T> implements Consumer<Throwable> {

	public final ContentDetailFragment fragment;

	@Override
	public void accept(Throwable it) {
		Context context = this.fragment.getContext();
		// When the fragment has no context the title part is null, and string concatenation writes
		// it as "null".
		Context titleContext = this.fragment.getContext();
		Toast.makeText(context, (titleContext != null ? titleContext.getString(R.string.dz_legacy_title_error) : null) + ":  " + it.getCause(), 0).show();
	}

	public ErrorMessageConsumer(ContentDetailFragment fragment) {
	    this.fragment = fragment;
    }
}
