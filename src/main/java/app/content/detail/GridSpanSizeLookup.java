/*
 * Span lookup that sizes grid cells from the fragment's adapter. Position 0, or any item whose
 * view type equals the error layout id, returns 2. Everything else returns 1; for example, an
 * ordinary brick at position 5 takes one span.
 */
package app.content.detail;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garlemex.deezer360.R;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public final ContentDetailFragment fragment;

	@Override
	public int getSpanSize(int position) {
		int type = fragment.getLegoAdapter().getItemViewType(position);
		// The header and error bricks span the full width.
		return position != 0 && type != R.layout.brick_error ? 1 : 2;
	}

	public GridSpanSizeLookup(ContentDetailFragment fragment) {
	    this.fragment = fragment;
    }
}
