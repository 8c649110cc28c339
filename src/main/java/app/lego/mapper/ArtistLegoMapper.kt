/*
 * Builds the artist screen's bricks from a list of content items. A fixed text brick always comes
 * first. It is followed by one BigPlayableCoverBrick per shown item, or by one ErrorBrick when
 * nothing is left to show. With filterEnabled on, only AlbumItem entries whose is360Content is
 * true are shown, and every other item type is dropped.
 */
package app.lego.mapper

import app.adapter.SingleItemGroup
import app.brick.cards.BigPlayableCoverBrick
import app.brick.cards.BrickActionListener
import app.brick.cards.ErrorBrick
import app.brick.cards.TextBrick
import app.media.item.AlbumItem
import app.content.model.ContentItem
import app.lego.adapter.LegoData
import app.player.controller.PlayerController
import app.request2.Transformer
import com.garlemex.deezer360.R

class ArtistLegoMapper(private val playerController: PlayerController,
                       private val callbacks: ArtistCallbacks?) : Transformer<Any, Any> {

    var filterEnabled = false

    override fun transform(result: Any): Any {
        // A non-List input throws ClassCastException, and the element type is not checked here.
        val artistContent = (result as List<ContentItem>)
        val bricks = mutableListOf<SingleItemGroup<*>>()

        // Show "Only 360 Tracks are shown"
        bricks.add(
                TextBrick("BRICK_ID_ARTIST_TEXT", R.string.s360_contentscreen_text_only360ratracksshown_sony360).toBrickset()
        )

        when {
            // Emptiness is tested after filtering. If the filter removes every item, the empty
            // state is returned.
            artistContent.isNotEmpty() && (!filterEnabled || artistContent.any { (it as? AlbumItem)?.is360Content == true }) -> {
                val shownContent = when {
                    filterEnabled -> artistContent.toMutableList()
                            .filter { (it as? AlbumItem)?.is360Content == true }
                    else -> artistContent
                }
                // Bricks keep the order of the input list, and each one gets the same player
                // controller and callbacks.
                shownContent.forEach {
                    bricks.add(
                            BigPlayableCoverBrick(
                                    "BRICK_ID_ARTIST_CONTENT",
                                    it, -1, playerController, callbacks
                            ).toBrickset()
                    )
                }
            }
            else -> {
                bricks.add(
                        ErrorBrick(
                                "BRICK_ID_ALBUM_EMPTY",
                                R.string.dz_genericemptystate_title_itsabitemptyhere_mobile,
                                R.string.s360_homepage_text_360artracksaddedeveryday_sony360,
                                R.string.s360_generic_action_browsenow_sony360,
                                R.drawable.ic_empty_album,
                                callbacks
                        ).toBrickset()
                )
            }
        }

        return LegoData.from(bricks)
    }

    /**
     * One object that implements this interface serves both the error brick's action and the cover
     * bricks' events.
     */
    interface ArtistCallbacks : BrickActionListener, BigPlayableCoverBrick.BigPlayableCoverListener
}
