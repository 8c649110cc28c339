/*
 * Flattens a whole catalog page into one adapter list by running each section through
 * CatalogSectionMapper and joining the bricks it returns. A page with no sections becomes a single
 * empty-state brick. The latest result is also kept in a public property.
 */
package app.catalog

import app.brick.cards.BrickActionListener
import app.brick.cards.ErrorBrick
import app.player.controller.PlayerController
import com.garlemex.deezer360.R
import app.request2.Transformer
import java.util.Collections
import app.adapter.Model
import app.lego.adapter.LegoData

class CatalogPageMapper(
        private val playerController: PlayerController,
        private val callbacks: CatalogPageCallbacks?

) : Transformer<CatalogData, LegoData> {

    /**
     * Holds the output of the most recent transform call; it is an empty list until the first
     * call.
     */
    var legoData : LegoData = LegoData.from(Collections.emptyList())

    override fun transform(result: CatalogData): LegoData {
        val bricks = ArrayList<Model>()
        if (!result.sections.isEmpty()) {

            for (catalogSection in result.sections) {
                // A new section mapper is made for each section with the same player controller
                // and callbacks; a section with no items adds nothing here.
                val transformedSection =
                    CatalogSectionMapper(
                        playerController,
                        callbacks
                    ).transform(catalogSection)

                bricks.addAll(transformedSection.bricks)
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
        legoData = LegoData.from(bricks)

        return legoData
    }

    interface CatalogPageCallbacks : BrickActionListener,
        CatalogSectionMapper.SectionCallbacks
}
