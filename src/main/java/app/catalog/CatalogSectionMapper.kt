/*
 * Builds the bricks for one catalog section. Each content item becomes a playable cover brick in a
 * carousel, an optional "more" brick is added at the end, and the carousel is wrapped in a single
 * section brick that carries the title and subtitle. The result holds one brick, or none when the
 * section has no items.
 */
package app.catalog

import app.brick.cards.BigPlayableCoverBrick
import app.brick.cards.BrickActionListener
import app.ui.brick.carousel.BrickWithBinding
import app.ui.brick.carousel.CarouselMoreBrick
import app.player.controller.PlayerController
import com.garlemex.deezer360.R
import app.request2.Transformer
import app.lego.adapter.BrickSet
import app.lego.adapter.LegoData

class CatalogSectionMapper(
    private val playerController: PlayerController,
    private val callbacks: CatalogSectionMapper.SectionCallbacks?
) :
    Transformer<CatalogSection, LegoData> {


    override fun transform(result: CatalogSection): LegoData {
        val bricks = ArrayList<BrickSet>()

        // An empty section returns empty data, so the page mapper adds nothing for it.
        if (result.items.isNotEmpty()) {
            val carousels = ArrayList<BrickSet>()
            for (item in result.items) {
                carousels.add(
                    BigPlayableCoverBrick(
                        "BRICK_ID_CONTENT",
                        item,
                        -2,
                        this.playerController,
                        this.callbacks
                    ).toBrickset()
                )
            }
            // The more brick needs both the flag and a non-empty target; if hasMoreItems is true
            // but target is null or "", no link is added.
            if (result.hasMoreItems && result.target?.isNotEmpty() == true) {
                carousels.add(
                    CarouselMoreBrick(
                        "BRICK_ID_MORE",
                        R.string.dz_flowcard_action_moreUPP_mobile,
                        result,
                        this.callbacks
                    ).toBrickset()
                )
            }
            // The section brick receives the section itself and the nested carousel data as its
            // content.
            bricks.add(
                BrickWithBinding(
                    "BRICK_ID_SECTION",
                    result.title,
                    result.subtitle,
                    result,
                    LegoData.from(carousels),
                    this.callbacks
                ).toBrickset()
            )
        }

        return LegoData.from(bricks)
    }

    interface SectionCallbacks : BrickActionListener,
        BigPlayableCoverBrick.BigPlayableCoverListener
}
