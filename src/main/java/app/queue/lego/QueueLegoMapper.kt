/*
 * Turns the queued track list into the adapter's data. A null or empty queue yields one
 * empty-state error brick wired to the callback. Otherwise there is one playable brick per track,
 * in queue order, each reporting to the same callback.
 */
package app.queue.lego

import app.brick.cards.ErrorBrick
import app.brick.playable.PlayableTrackBrick
import app.jukebox.track.TrackData
import app.lego.adapter.BrickSet
import app.lego.adapter.LegoData
import app.request2.Transformer
import com.garlemex.deezer360.R

/**
 * Converts queued tracks to lego data source
 */
class QueueLegoMapper(private val callback: QueueBrickListener) : Transformer<List<TrackData>, LegoData> {
    /**
     * Read on each transform, so changing it affects only data built afterwards. It reaches each
     * brick inverted, as showLogo.
     */
    var hideLogo: Boolean = false

    interface QueueBrickListener : PlayableTrackBrick.BrickTouchListener

    override fun transform(prevData: List<TrackData>?): LegoData {
        val brickSets = mutableListOf<BrickSet>()

        if (prevData.isNullOrEmpty()) {
            brickSets += ErrorBrick(
                "BRICK_ID_QUEUE_EMPTY",
                R.string.dz_genericemptystate_title_itsabitemptyhere_mobile,
                R.string.s360_emptystate_text_taphearttoaddtocollection_sony360,
                R.string.s360_generic_action_browsenow_sony360,
                R.drawable.ic_empty_playlist,
                callback
            ).toBrickset()
        } else {
            // Every track brick gets the same id string, so the id does not tell tracks apart;
            // each brick carries its own track.
            prevData.forEach { track ->
                brickSets += PlayableTrackBrick("BRICK_ID_QUEUE_TRACK", track, showLogo = hideLogo.not(), listener = callback).toBrickset()
            }
        }

        return LegoData.from(brickSets)
    }
}
