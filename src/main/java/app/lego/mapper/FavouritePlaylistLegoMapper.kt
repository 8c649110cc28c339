/*
 * Builds the favourite-playlist bricks from a Track list. A filter brick carrying the current
 * filterEnabled value always heads the list. It is followed by one PlaylistTrackBrick per
 * remaining track, or by a single ErrorBrick when none remain. filterEnabled is read on each
 * transform call, so whoever toggles the filter must set it before the next transform.
 */
package app.lego.mapper

import app.adapter.SingleItemGroup
import app.brick.cards.BrickActionListener
import app.brick.cards.ErrorBrick
import app.brick.cards.PlaylistTrackBrick
import app.brick.cards.SonyFilterBrick
import app.data.model.Track
import app.lego.adapter.LegoData
import app.player.controller.PlayerController
import app.request2.Transformer
import app.util.filter360only
import com.garlemex.deezer360.R

class FavouritePlaylistLegoMapper(private val playerController: PlayerController,
                                  private val callbacks: FavouritePlaylistCallbacks?
) : Transformer<Any, Any> {

    var filterEnabled = false

    override fun transform(result: Any): Any {
        // A non-List input throws ClassCastException, and the elements are not checked by this
        // cast.
        val items = (result as List<Track>)
        val bricks = mutableListOf<SingleItemGroup<*>>()

        // This brick is added before the emptiness test, so the filter toggle stays on screen even
        // when the list is empty or the filter removes every track.
        bricks.add(
                SonyFilterBrick(
                        "BRICK_ID_FAVOURITE_PLAYLIST_FILTER_SONY",
                        R.string.s360_contentscreen_subtitle_360ratracksonly_sony360,
                        filterEnabled,
                        callbacks
                ).toBrickset()
        )

        val filteredTracks = when {
            // With the filter on, tracks not kept by filter360only are dropped before the
            // emptiness test, so filtering everything out leads to the empty state.
            filterEnabled -> items.filter360only()
            else -> items
        }

        when {
            filteredTracks.isNotEmpty() -> {
                filteredTracks.forEach {
                    // The inverse of filterEnabled is passed to every track brick, so all tracks
                    // in one result get the same value.
                    bricks.add(
                            PlaylistTrackBrick(
                                    "BRICK_ID_FAVOURITE_PLAYLIST_TRACKS",
                                    it, !filterEnabled, playerController, callbacks
                            ).toBrickset()
                    )
                }
            }
            else -> when {
                // Both empty states share title, text and action. They differ only in the icon,
                // which is null when the filter is on and the empty-favourite drawable when it is
                // off.
                filterEnabled -> {
                    bricks.add(
                        ErrorBrick(
                                "BRICK_ID_FAVOURITE_PLAYLIST_EMPTY",
                                R.string.dz_genericemptystate_title_itsabitemptyhere_mobile,
                                R.string.s360_emptystate_text_taphearttoaddtocollection_sony360,
                                R.string.s360_generic_action_browsenow_sony360,
                                null,
                                callbacks
                        ).toBrickset()
                    )
                }
                else -> {
                    bricks.add(
                        ErrorBrick(
                                "BRICK_ID_FAVOURITE_PLAYLIST_EMPTY",
                                R.string.dz_genericemptystate_title_itsabitemptyhere_mobile,
                                R.string.s360_emptystate_text_taphearttoaddtocollection_sony360,
                                R.string.s360_generic_action_browsenow_sony360,
                                R.drawable.ic_empty_favorite,
                                callbacks
                        ).toBrickset()
                    )
                }
            }
        }

        return LegoData.from(bricks)
    }

    /**
     * One callback object covers the error brick's action, the filter brick's listener and the
     * track bricks' listener.
     */
    interface FavouritePlaylistCallbacks : BrickActionListener,
        SonyFilterBrick.SonyFilterListener, PlaylistTrackBrick.TrackListener
}
