/*
 * Click listener that forwards every click on its view to the fragment's handlePlayClick,
 * whichever view was clicked.
 */
package app.content.detail;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
	public final ContentDetailBaseFragment presenter;

	@Override
	public final void onClick(View view) {
		this.presenter.handlePlayClick();
	}

	public ButtonClickListener(ContentDetailBaseFragment presenter) {
	    this.presenter = presenter;
    }
}
