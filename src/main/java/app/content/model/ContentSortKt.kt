/*
 * Provides default sort-order lists and extension functions that keep only the Sortable items of a
 * content list and order them with a comparator. Two of the functions also bucket the sorted items
 * by the first character of a sort key.
 */
package app.content.model

import app.util.isNullOrEmptyText

@JvmField
val emptyItems: ArrayList<SortOrder> = arrayListOf(SortOrder.AZ_TITLE, SortOrder.AZ_SUBTITLE, SortOrder.RECENTLY_ADDED)

@JvmField
val emptyPlaylists: ArrayList<SortOrder> = arrayListOf(SortOrder.AZ_TITLE, SortOrder.RECENTLY_ADDED, SortOrder.RECENTLY_UPDATED)

/**
 * Items with an empty sortTitle are dropped first, so first() never meets an empty string. groupBy
 * keeps encounter order, so each bucket stays in comparator order, and keys appear in the order
 * their first item was sorted.
 */
fun List<ContentItem>.sortByArtistName(): Map<Char, List<ContentItem>> {
  val sortedTitles = filterIsInstance(Sortable::class.java).filter { c -> !isNullOrEmptyText(c.sortTitle) }
    .sortedWith(SortByTitle())

  return sortedTitles
    .map {
      it.sortTitle.first() to it
    }.groupBy(keySelector = { it.first }, valueTransform = { it.second as ContentItem })
}

/**
 * Works like the function above but keys on sortSubtitle, so items with an empty subtitle are left
 * out.
 */
fun List<ContentItem>.groupByTitleLetter(): Map<Char, List<ContentItem>> {
  val sortedTitles = filterIsInstance(Sortable::class.java).filter { c -> !isNullOrEmptyText(c.sortSubtitle) }
    .sortedWith(SortBySubtitle())

  return sortedTitles
    .map {
      it.sortSubtitle.first() to it
    }.groupBy(keySelector = { it.first }, valueTransform = { it.second as ContentItem })
}

/**
 * Items that are not Sortable are dropped, so the result can be shorter than the input.
 */
fun List<ContentItem>.sortByRecentlyUpdatedDate(): List<ContentItem> {
  return filterIsInstance(Sortable::class.java).sortedWith(SortByAddedDateDesc()) as List<ContentItem>
}

fun List<ContentItem>.sortByRecentlyAddedDate(): List<ContentItem> {
  return filterIsInstance(Sortable::class.java).sortedWith(SortByUpdatedDateDesc()) as List<ContentItem>
}
