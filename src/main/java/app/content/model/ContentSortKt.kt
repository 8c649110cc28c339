package app.content.model

import app.util.N

@JvmField
val emptyItems: ArrayList<SortOrder> = arrayListOf(*arrayOf<SortOrder>())

@JvmField
val emptyPlaylists: ArrayList<SortOrder> = arrayListOf(*arrayOf<SortOrder>())

fun List<AContentData>.sortByArtistName(): Map<Char, List<AContentData>> {
  val sortedTitles = filterIsInstance(Sortable::class.java).filter { c -> !N.a(c.sortTitle) }
    .sortedWith(SortByTitle())

  return sortedTitles
    .map {
      it.sortTitle.first() to it
    }.groupBy(keySelector = { it.first }, valueTransform = { it.second })
}

fun List<AContentData>.groupByTitleLetter(): Map<Char, List<AContentData>> {
  val sortedTitles = filterIsInstance(Sortable::class.java).filter { c -> !N.a(c.sortSubtitle) }
    .sortedWith(SortBySubtitle())

  return sortedTitles
    .map {
      it.sortSubtitle.first() to it
    }.groupBy(keySelector = { it.first }, valueTransform = { it.second })
}

fun List<AContentData>.sortByRecentlyAUpdatedDate(): List<AContentData> {
  return filterIsInstance(Sortable::class.java).sortedWith(SortByAddedDateDesc())
}

fun List<AContentData>.sortByRecentlyAddedDate(): List<AContentData> {
  return filterIsInstance(Sortable::class.java).sortedWith(SortByUpdatedDateDesc())
}
