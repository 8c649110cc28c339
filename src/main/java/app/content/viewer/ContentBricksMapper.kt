/*
 * Turns a list of content items into a brick set: one big playable cover brick per item, in input
 * order, or a single empty-state brick when the list is empty. All bricks get the same callback,
 * so clicks on items and on the empty-state action reach one listener.
 */
package app.content.viewer

import app.adapter.Model
import app.brick.cards.BigPlayableCoverBrick
import app.brick.cards.BrickActionListener
import app.brick.cards.ErrorBrick
import app.content.model.ContentItem
import app.lego.adapter.LegoDataBase
import app.player.controller.PlayerController
import app.request2.Transformer
import com.garlemex.deezer360.R

class ContentBricksMapper(uiMode: AbstractContentViewerFragment.UIMode, private val playerController: PlayerController,
                          private val callback: ContentBricksCallback?) : Transformer<List<ContentItem>, LegoDataBase> {


    /**
     * Joining both listener types lets a single object serve the cover bricks and the error brick.
     */
    interface ContentBricksCallback : BrickActionListener, BigPlayableCoverBrick.BigPlayableCoverListener


    override fun transform(result: List<ContentItem>): LegoDataBase {

        val bricks = mutableListOf<Model>()

        if (result.isNotEmpty()) {

            for (contentItem in result) {
                // Every cover brick shares the same id, so handlers tell items apart by the data
                // passed to them, not by the id.
                val brick = BigPlayableCoverBrick("BRICK_ID_CONTENT", contentItem, -1, playerController, callback).toBrickset()
                bricks.add(brick)
            }

        } else {
            // Example: an empty input yields a result with exactly one brick, and that brick's
            // action is reported to the callback.
            val errorBrick = ErrorBrick(
                    "BRICK_ID_EMPTY",
                    R.string.dz_genericemptystate_title_itsabitemptyhere_mobile,
                    R.string.s360_emptystate_text_taphearttoaddtocollection_sony360,
                    R.string.s360_generic_action_browsenow_sony360,
                    R.drawable.ic_alert,
                    callback).toBrickset()
            bricks.add(errorBrick)
        }

        return LegoDataBase.ofBricks(bricks)
    }
}
