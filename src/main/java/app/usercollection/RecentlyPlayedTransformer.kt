/*
 * Turns a possibly null list of recently played items into LegoData holding one cover brick per
 * item, in list order, each wired to the given callback; a null or empty list yields LegoData
 * built from an empty list.
 */
package app.usercollection

import app.adapter.SingleItemGroup
import app.brick.cards.BrickActionListener
import app.brick.cards.RecentlyPlayedCoverBrick
import app.content.model.ContentItem
import app.lego.adapter.LegoData
import app.request2.Transformer

class RecentlyPlayedTransformer(private val callback: RecentlyPlayedCallback) : Transformer<List<ContentItem>?, LegoData> {

    interface RecentlyPlayedCallback : BrickActionListener, RecentlyPlayedCoverBrick.CoverCallback

    override fun transform(data: List<ContentItem>?): LegoData {
        // Create bricks!
        val brickSets = mutableListOf<SingleItemGroup<*>>()
        data?.takeIf { it.isNotEmpty() }?.forEach {
            brickSets.add(RecentlyPlayedCoverBrick("RECENTLY_PLAYED_BRICK_ID_CONTENT", it, callback).toBrickset())
        }
        return LegoData.from(brickSets)
    }
}
