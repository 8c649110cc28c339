/*
 * Turns a list of artist items into adapter data: one content brick per artist, or a single
 * empty-state error brick when the list is empty. Both kinds of brick receive the same callbacks
 * object, which is why its type must implement both the action and the content-data listener
 * interfaces.
 */
package app.catalog

import app.brick.cards.BrickActionListener
import app.brick.cards.ArtistContentDataBrick
import app.brick.cards.ContentDataBrick
import app.brick.cards.ErrorBrick
import app.media.item.ArtistItem
import app.player.controller.PlayerController
import com.garlemex.deezer360.R
import app.request2.Transformer
import app.lego.adapter.BrickSet
import app.lego.adapter.LegoData

class ArtistBricksMapper(
    playerController: PlayerController,
    private val callbacks: ArtistBricksMapper.ArtistCallbacks?
) :
    Transformer<List<ArtistItem>, LegoData> {

    override fun transform(result: List<ArtistItem>): LegoData {
        val bricks = ArrayList<BrickSet>()
        // An empty result yields exactly one brick, so the screen shows the empty state instead of
        // a blank list.
        if (!result.isEmpty()) {
            for (item in result) {
                bricks.add(
                    ArtistContentDataBrick(
                        "BRICK_ID_CONTENT",
                        item,
                        this.callbacks
                    ).toBrickset()
                )
            }
        } else {
            bricks.add(
                ErrorBrick(
                    "BRICK_ID_EMPTY",
                    R.string.dz_genericemptystate_title_itsabitemptyhere_mobile,
                    R.string.s360_emptystate_text_taphearttoaddtocollection_sony360,
                    R.string.s360_generic_action_browsenow_sony360,
                    R.drawable.ic_note,
                    this.callbacks
                ).toBrickset()
            )
        }
        return LegoData.from(bricks)
    }

    /**
     * Combined listener type so that one object can serve both brick kinds.
     */
    interface ArtistCallbacks :
        BrickActionListener,
        ContentDataBrick.ContentDataListener
}
