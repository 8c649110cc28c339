/*
 * Builds the bricks for the filterable viewer. For a non-empty list it emits filter tabs, a notice
 * text, then content bricks ordered by currentFilter. For an empty list it emits one empty-state
 * brick whose drawable depends on uiMode. The fragment builds a new mapper for each update, so
 * currentFilter as given at construction decides the order.
 */
package app.content.viewer

import app.adapter.Model
import app.brick.cards.BrickActionListener
import app.brick.cards.ContentDataBrick
import app.brick.cards.ErrorBrick
import app.brick.cards.FilterSectionBrick
import app.brick.cards.FilterTabsBrick
import app.brick.cards.TextBrick
import app.content.model.ContentItem
import app.content.model.SortOrder
import app.content.model.groupByTitleLetter
import app.content.model.sortByArtistName
import app.content.model.sortByRecentlyAddedDate
import app.content.model.sortByRecentlyUpdatedDate
import app.lego.adapter.LegoDataBase
import app.player.controller.PlayerController
import app.request2.Transformer
import com.garlemex.deezer360.R

/**
 * currentFilter is mutable, but transform reads it at call time, so changing it on an existing
 * mapper changes only later transforms.
 */
class FilterBricksMapper(private val uiMode: AbstractContentViewerFragment.UIMode, var currentFilter: SortOrder, val filters: List<SortOrder>,
                         private val playerController: PlayerController, private val callback: FilterBricksCallback?) : Transformer<List<ContentItem>, LegoDataBase> {

    /**
     * One callback receives tab changes, content-brick actions and the empty-state action.
     */
    interface FilterBricksCallback : BrickActionListener, FilterTabsBrick.FilterTabsListener, ContentDataBrick.ContentDataListener

    override fun transform(result: List<ContentItem>): LegoDataBase {

        val bricks = mutableListOf<Model>()

        if (result.isNotEmpty()) {

            // The tabs receive currentFilter so the selected tab matches the order of the bricks
            // that follow.
            val filterSelector = FilterTabsBrick("BRICK_ID_FILTER", currentFilter, filters, callback).toBrickset()
            bricks.add(filterSelector)

            bricks.add(TextBrick(
                    "BRICK_ID_TEXT",
                    R.string.s360_contentscreen_text_only360ratracksshown_sony360).toBrickset())
            // Example with AZ_TITLE: a map with 2 keys holding 3 items in total gives tabs, text,
            // 2 section headers and 3 content bricks, 7 bricks in all.
            when (currentFilter) {
                SortOrder.AZ_TITLE -> {

                    val brickContentByTitleName = result.groupByTitleLetter()
                    addFilterSections(bricks, brickContentByTitleName)
                }
                // sortByArtistName returns a map; its lists are flattened in the map's iteration
                // order, with no section headers.
                SortOrder.AZ_SUBTITLE -> addContentBricks(bricks, result.sortByArtistName().values.flatten())
                SortOrder.RECENTLY_ADDED -> addContentBricks(bricks, result.sortByRecentlyAddedDate())
                SortOrder.RECENTLY_UPDATED -> addContentBricks(bricks, result.sortByRecentlyUpdatedDate())
            }
        } else {
            // Tabs and notice are left out when there is no content; both branches share text and
            // action and differ only in the drawable.
            when (uiMode) {
                AbstractContentViewerFragment.UIMode.PLAYLISTS -> {
                    bricks.add(ErrorBrick(
                            "BRICK_ID_EMPTY",
                            R.string.dz_genericemptystate_title_itsabitemptyhere_mobile,
                            R.string.s360_emptystate_text_nofavorite360ratracksyet_sony360,
                            R.string.s360_generic_action_browsenow_sony360,
                            R.drawable.ic_empty_playlist,
                            callback).toBrickset())

                }
                AbstractContentViewerFragment.UIMode.ALBUMS -> {
                    bricks.add(ErrorBrick(
                            "BRICK_ID_EMPTY",
                            R.string.dz_genericemptystate_title_itsabitemptyhere_mobile,
                            R.string.s360_emptystate_text_nofavorite360ratracksyet_sony360,
                            R.string.s360_generic_action_browsenow_sony360,
                            R.drawable.ic_empty_album,
                            callback).toBrickset())
                }
            }
        }

        return LegoDataBase.ofBricks(bricks)
    }

    /**
     * Appends one content brick per item, in the order given, all under the same id.
     */
    private fun addContentBricks(bricks: MutableList<Model>, brickContent: List<ContentItem>) {
        for (contentItem in brickContent) {
            val contentBrick = ContentDataBrick("BRICK_ID_CONTENT", contentItem, playerController, callback).toBrickset()
            bricks.add(contentBrick)
        }
    }

    /**
     * Each map key becomes a section header label, followed by that key's items; sections follow
     * the map's iteration order.
     */
    private fun addFilterSections(bricks: MutableList<Model>, brickContentByTitleName: Map<Char, List<ContentItem>>) {
        for ((key, value) in brickContentByTitleName) {

            FilterSectionBrick("BRICK_ID_FILTER_SECTION", key.toString()).let {
                bricks.add(it.toBrickset())
            }
            addContentBricks(bricks, value)
        }
    }

}
