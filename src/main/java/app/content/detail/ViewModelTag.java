/*
 * Holds the view model class's simple name as a constant tag, computed once when this class loads
 * and returned by getTag.
 */
package app.content.detail;

import com.garlemex.deezer360.content.detail.ContentDetailViewerViewModel;

public final class ViewModelTag {
    public final static String TAG = ContentDetailViewerViewModel.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
