/*
 * Builds the playlist screen's bricks from a Track list. It emits one PlaylistTrackBrick per
 * track, or a single ErrorBrick when nothing is left after the optional filter360only pass. Unlike
 * the favourite mapper, it adds no filter toggle brick. filterEnabled must be set by the owner
 * before transform runs, because it decides both the tracks shown and which empty-state text
 * appears.
 */
package app.lego.mapper

import app.adapter.SingleItemGroup
import app.brick.cards.BrickActionListener
import app.brick.cards.ErrorBrick
import app.brick.cards.PlaylistTrackBrick
import app.data.model.Track
import app.lego.adapter.LegoData
import app.player.controller.PlayerController
import app.request2.Transformer
import app.util.filter360only
import com.garlemex.deezer360.R

class PlaylistLegoMapper(
        private val playerController: PlayerController, private val callbacks: PlaylistCallbacks?
) : Transformer<Any, Any> {

    var filterEnabled = false

    override fun transform(result: Any): Any {
        // A non-List input throws ClassCastException, and the element type is not checked by the
        // cast.
        val playlistTracks = (result as List<Track>)
        val bricks = mutableListOf<SingleItemGroup<*>>()

        when {
            // Emptiness is tested after filtering. If the filter removes every track, the empty
            // state is returned.
            playlistTracks.isNotEmpty() && (!filterEnabled || playlistTracks.filter360only().isNotEmpty()) -> {
                val filteredTracks = when {
                    filterEnabled -> playlistTracks.filter360only()
                    else -> playlistTracks
                }
                filteredTracks.forEach {
                    // The inverse of filterEnabled goes to every track brick, so all tracks in one
                    // result share that value.
                    bricks.add(
                            PlaylistTrackBrick(
                                    "BRICK_ID_PLAYLIST_TRACKS",
                                    it, !filterEnabled, playerController, callbacks
                            ).toBrickset()
                    )
                }
            }
            else -> {
                // Both empty-state branches below use this icon.
                val emptyPlaylistIcon = R.drawable.ic_empty_playlist
                when {
                    // The filter being on changes the empty-state text, whether the playlist is
                    // empty or the filter removed every track.
                    filterEnabled -> {
                        bricks.add(
                            ErrorBrick(
                                    "BRICK_ID_PLAYLIST_EMPTY",
                                    R.string.dz_genericemptystate_title_itsabitemptyhere_mobile,
                                    R.string.s360_homepage_text_360artracksaddedeveryday_sony360,
                                    R.string.s360_generic_action_browsenow_sony360,
                                    emptyPlaylistIcon,
                                    callbacks
                            ).toBrickset()
                        )
                    }
                    else -> {
                        bricks.add(
                            ErrorBrick(
                                    "BRICK_ID_PLAYLIST_EMPTY",
                                    R.string.dz_genericemptystate_title_itsabitemptyhere_mobile,
                                    R.string.s360_emptystate_text_taphearttoaddtocollection_sony360,
                                    R.string.s360_generic_action_browsenow_sony360,
                                    emptyPlaylistIcon,
                                    callbacks
                            ).toBrickset()
                        )
                    }
                }
            }
        }

        return LegoData.from(bricks)
    }

    /**
     * The same callbacks object is handed to the error brick and to every track brick.
     */
    interface PlaylistCallbacks : BrickActionListener,
        PlaylistTrackBrick.TrackListener
}
