/*
 * Rx error handler for the favourite tracks fragment: it shows a short "Error: " toast with the
 * throwable's cause, which prints as null when there is none.
 */
package app.content.detail;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer<T> implements Consumer<Throwable> {
	public final FavoriteTracksFragment fragment;

	@Override
	public void accept(Throwable it) {
		Toast.makeText(fragment.getContext(), "Error: " + it.getCause(), 0).show();
	}

	public ErrorToastConsumer(FavoriteTracksFragment fragment) {
	    this.fragment = fragment;
    }
}
