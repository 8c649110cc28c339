package app.catalog

import android.text.TextUtils
import app.indicator.a_2

internal class AlphabetHeaderFunction(private val fragment: ArtistsFragment) :
    Function1<Int, a_2.b_2?> {
    /**
     * Gives the header label for the item at index: its first title character in uppercase, with
     * digits grouped under "#". Returns null when no data is shown.
     */
    override fun invoke(index: Int): a_2.b_2? {
        if (fragment.displayedData.hasValue() && !fragment.displayedData.value.isEmpty()) {
            val item = fragment.displayedData.value[index]
            val letter = item.title.substring(
                0,
                1
            ).toUpperCase()
            if (TextUtils.isDigitsOnly(letter)) {
                return a_2.b_2("#")
            }
            val letter1 = item.title.substring(
                0,
                1
            ).toUpperCase()
            return a_2.b_2(letter1)
        }
        return null
    }
}
