/*
 * Maps a position in the artists fragment's displayed data to a fast-scroll label: the upper-cased
 * first character of that item's title, with digits grouped under "#".
 */
package app.catalog

import android.text.TextUtils
import app.indicator.FastScrollIndicator

internal class AlphabetHeaderFunction(private val fragment: ArtistsFragment) :
    Function1<Int, FastScrollIndicator.Text?> {
    override fun invoke(index: Int): FastScrollIndicator.Text? {
        // Returns null while nothing is loaded or the list is empty, so no label is shown; for
        // example, "abba" gives "A" and "7 Rings" gives "#".
        if (fragment.displayedData.hasData() && !fragment.displayedData.data.isEmpty()) {
            val item = fragment.displayedData.data[index]
            val letter = item.title.substring(
                0,
                1
            ).uppercase()
            if (TextUtils.isDigitsOnly(letter)) {
                return FastScrollIndicator.Text("#")
            }
            val letter1 = item.title.substring(
                0,
                1
            ).uppercase()
            return FastScrollIndicator.Text(letter1)
        }
        return null
    }
}
