package unnamed;

import app.data.model.Searchable;
import app.functional.Predicate;

import kotlin.jvm.internal.Intrinsics;

/**
 * acceptAll passes every track, and playableOnly keeps only tracks whose isAvailable() is true.
 */
public final class TrackFilter<T> implements Predicate<Searchable> {
    public static final TrackFilter acceptAll = new TrackFilter(0);
    public static final TrackFilter playableOnly = new TrackFilter(1);
    // Selects which filter this instance applies
    public final int kind;

    public TrackFilter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean apply(Searchable obj) {
        int i = this.kind;
        if (i == 0) {
            // The cast still throws a ClassCastException for anything that is not a Searchable.
            Searchable trackInfo = (Searchable) obj;
            return true;
        } else if (i == 1) {
            Searchable trackData = (Searchable) obj;
            Intrinsics.checkNotNullExpressionValue(trackData, "track");
            return trackData.isAvailable();
        } else {
            throw null;
        }
    }
}
