/*
 * Turns a list of headset names into lego data, with one SonyHeadPhoneNameBrick per name, all
 * wired to the same callbacks.
 */
package app.player.legos

import app.brick.cards.BrickActionListener
import app.brick.cards.SonyHeadPhoneNameBrick
import app.adapter.Model
import app.lego.adapter.LegoDataBase
import app.request2.Transformer

class HeadsetNameLegoMapper(private val callbacks: HeadsetNameCallbacks) : Transformer<List<String>, LegoDataBase> {

    override fun transform(headsetsNames: List<String>?): LegoDataBase {
        val bricks: MutableList<Model> = mutableListOf()

        // A null list gives an empty result. Every brick shares one id, so ["A", "B"] yields two
        // bricks, both with id BRICK_ID_SONY_HEADSET.
        headsetsNames?.forEach {
            bricks.add(SonyHeadPhoneNameBrick("BRICK_ID_SONY_HEADSET", it, callbacks)
                    .toBrickset())
        }
        return LegoDataBase.ofBricks(bricks)
    }

    interface HeadsetNameCallbacks: BrickActionListener
}
