/*
 * Turns a list of album tracks into the bricks for the album screen. transform casts the input to
 * a Track list and, when filterEnabled is on and the list is not empty, narrows it with
 * filter360only. It then emits one AlbumTrackBrick per track. When more than one track sits at
 * position 1, it inserts a numbered section brick before each of those tracks. An empty result
 * gives a single ErrorBrick instead. filterEnabled is read on each call, so it must be set before
 * transform runs.
 */
package app.lego.mapper

import app.adapter.SingleItemGroup
import app.brick.cards.AlbumTrackBrick
import app.brick.cards.AlbumTrackSectionBrick
import app.brick.cards.BrickActionListener
import app.brick.cards.ErrorBrick
import app.data.model.Track
import app.lego.adapter.LegoData
import app.player.controller.PlayerController
import app.request2.Transformer
import app.util.filter360only
import com.garlemex.deezer360.R

class AlbumLegoMapper(private val playerController: PlayerController,
                      private val callbacks: AlbumCallbacks?) : Transformer<Any, Any> {

    var filterEnabled = false

    override fun transform(result: Any): Any {
        // The element type is not checked by the cast, and an input that is not a List throws
        // ClassCastException.
        val albumTracks = (result as List<Track>)
        val bricks = mutableListOf<SingleItemGroup<*>>()

        val filteredTracks = when {
            albumTracks.isNotEmpty() && filterEnabled -> {
                albumTracks.filter360only()
            }
            else -> albumTracks
        }

        when {
            filteredTracks.isNotEmpty() -> {
                // Tracks may span more than one CD: every track at position 1 starts a new CD section
                val firstItemsCount = filteredTracks.count { it.trackPosition == 1 }
                var sectionId = 1
                filteredTracks.forEach {
                    // Example: positions 1,2,3,1,2 give a count of 2, so the bricks run
                    // S1,T,T,T,S2,T,T. With one or no position-1 track, no section bricks are
                    // added at all.
                    if(firstItemsCount > 1 && it.trackPosition == 1) {
                        // The third argument is false only for the first section (sectionId 1) and
                        // true for every later one.
                        bricks.add(
                                AlbumTrackSectionBrick(
                                        "BRICK_ID_ALBUM_CD_SECTION",
                                        sectionId.toString(),
                                        sectionId > 1
                                ).toBrickset()
                        )
                        sectionId++
                    }
                    bricks.add(
                            AlbumTrackBrick(
                                    "BRICK_ID_ALBUM_TRACKS",
                                    it, !filterEnabled, playerController, callbacks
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

    interface AlbumCallbacks : BrickActionListener, AlbumTrackBrick.AlbumTrackCallbacks
}
