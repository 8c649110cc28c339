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

    public interface TagMarker { }
}
