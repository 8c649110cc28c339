/*
 * Connects the view model's LiveData to ArtistsFragment: each emitted SubmitUiModel goes to
 * ArtistsFragment.applyData for the fragment given at construction.
 */
package app.catalog;

import app.content.model.SubmitUiModel;

///////////////////////////////////////////////////////////////////////////
// Shows each new artists list published by the view model.
///////////////////////////////////////////////////////////////////////////
public final class ArtistsFragmentDataObserver<T> implements androidx.lifecycle.Observer {

    public final ArtistsFragment fragment;

    public ArtistsFragmentDataObserver(ArtistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {

        SubmitUiModel uiModel = (SubmitUiModel) o;
        // Null emissions are skipped, so applyData never receives null from this observer.
        if (uiModel != null)
            ArtistsFragment.applyData(fragment, uiModel);

    }

}
