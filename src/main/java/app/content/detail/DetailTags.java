/*
 * Holds a log tag, set once when the class loads, to the simple name of the imported view model
 * class.
 */
package app.content.detail;

import com.garlemex.deezer360.content.detail.FavoriteContentDetailViewerViewModel;

public final class DetailTags {
	public final static String TAG;

	static {
		String simpleName = FavoriteContentDetailViewerViewModel.class.getSimpleName();
		TAG = simpleName;
	}
}
