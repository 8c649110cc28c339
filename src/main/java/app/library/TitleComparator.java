/*
 * Compares two Artist objects by name, upper-cased in the default locale. Both arguments are cast,
 * so a non-Artist element throws ClassCastException.
 */
package app.library;

import app.data.model.Artist;

import java.util.Comparator;

/** Orders artists by their upper-cased title. */
public final class TitleComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        Artist artist = (Artist) first;
        String title = artist.name;
        String otherKey = null;
        String key = title != null ? title.toUpperCase() : null;
        Artist otherArtist = (Artist) second;
        String otherTitle = otherArtist.name;
        if (otherTitle != null) {
            otherKey = otherTitle.toUpperCase();
        }
        // compareValues puts null before any string. For example, "beta" against "Alpha" compares
        // "BETA" with "ALPHA" and gives a positive result.
        return kotlin.comparisons.ComparisonsKt.compareValues(key, otherKey);
    }
}
