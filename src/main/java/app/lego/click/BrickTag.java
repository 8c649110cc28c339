package app.lego.click;

/**
 * Pairs a marker with a position; both stay fixed after construction.
 */
public final class BrickTag implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected {
    public final TagMarker tag;
    public final int position;

    public BrickTag(TagMarker tag, int position) {
        this.tag = tag;
        this.position = position;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        // The marker takes no selection: the spinner it listens to is kept hidden, with no adapter.
    }

    public interface TagMarker { }
}
