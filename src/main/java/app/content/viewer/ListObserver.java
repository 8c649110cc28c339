/*
 * Observer that stores each emitted list as the fragment's content data and then rebuilds the
 * displayed items through updateLegoData, in that order.
 */
package app.content.viewer;

import androidx.lifecycle.Observer;

import app.content.model.ContentItem;

import java.util.List;

public final class ListObserver<T> implements Observer {
	@Override
	public final void onChanged(Object it) {
		owner.contentDataList = (List<ContentItem>) it;
		owner.updateLegoData();
	}

	public final FilterableContentViewerFragment owner;

	public ListObserver(FilterableContentViewerFragment owner) {
		this.owner = owner;
	}
}
