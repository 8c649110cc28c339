/*
 * Rx error handler that shows a short toast with the throwable's cause; when the throwable has no
 * cause the text reads "Error: null".
 */
package app.content.detail;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

public final class DetailErrorToastConsumer<T> implements Consumer<Throwable> {

	public final ContentDetailFragment fragment;

	@Override
	public void accept(Throwable it) {
		Toast.makeText(fragment.getContext(), "Error: " + it.getCause(), 0).show();
	}

	public DetailErrorToastConsumer(ContentDetailFragment fragment) {
    	this.fragment = fragment;
	}
}
