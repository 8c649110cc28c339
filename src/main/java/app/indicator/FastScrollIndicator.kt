package app.indicator

/**
 * An item shown by a fast scroller indicator: either text or an icon.
 */
sealed class FastScrollIndicator {
    /**
     * TextIndicatorFactory groups a list of Text items into one view, while each Icon gets its own
     * view.
     */
    data class Text(val text: String) : FastScrollIndicator()
    data class Icon(val iconRes: Int) : FastScrollIndicator()
}
