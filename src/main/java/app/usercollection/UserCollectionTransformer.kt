/*
 * Builds the collection screen's brick list from UserCollectionData: a recently played carousel
 * always comes first, even for null data, followed either by a titled menu of favourite tracks,
 * playlists and albums rows or by an empty-state brick. Row and empty-state ids match the cases
 * the fragment's onAction handles, and taps on them go to the nullable callback while carousel
 * cover taps go to recentlyPlayedCallBack.
 */
package app.usercollection

import app.adapter.SingleItemGroup
import app.brick.cards.BrickActionListener
import app.brick.cards.DividerBrick
import app.brick.cards.ErrorBrick
import app.brick.cards.SimpleTextBrick
import app.brick.cards.TitleBrick
import app.lego.adapter.LegoData
import app.request2.Transformer
import app.ui.brick.carousel.RecentlyPlayedCarouselBrick
import com.garlemex.deezer360.R

class UserCollectionTransformer(
    private val callback: BrickActionListener?,
    private val recentlyPlayedCallBack: UserCollectionCallback
): Transformer<UserCollectionData?, LegoData> {

    interface UserCollectionCallback: BrickActionListener, RecentlyPlayedTransformer.RecentlyPlayedCallback

    override fun transform(data: UserCollectionData?): LegoData {
        // Null when data is null; RecentlyPlayedTransformer then returns LegoData built from an
        // empty list.
        val recentlyPlayedContentDataList = data?.recentlyPlayedContentDataList
        // Transform recently played
        val recentlyPlayedCarouselBrick = RecentlyPlayedCarouselBrick(
            "BRICK_ID_RECENTLY_PLAYED_BRICK",
            R.string.s360_mycollection_title_recentlyplayedplaylists_sony360,
            recentlyPlayedContentDataList,
            RecentlyPlayedTransformer(recentlyPlayedCallBack).transform(recentlyPlayedContentDataList)
        )

        // Create bricks!!
        val brickSets = mutableListOf<SingleItemGroup<*>>()
        // Add recently played brick
        brickSets += recentlyPlayedCarouselBrick.toBrickset()
        // Check if we have at least one element
        if (data != null && !(data.isFavouritePlaylistEmpty && data.playlists.isEmpty() && data.albums.isEmpty())) {
            // Titles
            brickSets.add(TitleBrick("BRICK_ID_TITLE", R.string.s360_mycollection_title_mycollection_sony360).toBrickset())
            // Divider
            brickSets.add(DividerBrick("BRICK_ID_DIVIDER").toBrickset())
            // This section is shown when data is non-null and at least one of favourite playlist,
            // playlists or albums is not empty; for example, empty favourites and playlists with
            // one album still show it, giving nine bricksets counting the carousel.
            brickSets.add(SimpleTextBrick("BRICK_ID_FAV_TRACKS", R.string.dz_legacy_title_lovetracks, true, callback).toBrickset())
            // Divider
            brickSets.add(DividerBrick("BRICK_ID_DIVIDER").toBrickset())
            brickSets.add(SimpleTextBrick("BRICK_ID_FAV_PLAYLISTS", R.string.dz_legacy_title_playlists, true, callback).toBrickset())
            // Divider
            brickSets.add(DividerBrick("BRICK_ID_DIVIDER").toBrickset())
            brickSets.add(SimpleTextBrick("BRICK_ID_FAV_ALBUMS", R.string.dz_legacy_title_albums, true, callback).toBrickset())
            // Divider
            brickSets.add(DividerBrick("BRICK_ID_DIVIDER").toBrickset())
        } else {
            // No data
            brickSets.add(
                ErrorBrick(
                    "BRICK_ID_FAV_EMPTY",
                    R.string.dz_genericemptystate_title_itsabitemptyhere_mobile,
                    R.string.s360_emptystate_text_taphearttoaddtocollection_sony360, // TODO CHANGE TEXT?
                    R.string.s360_generic_action_browsenow_sony360,
                    R.drawable.ic_note,
                    callback
                ).toBrickset()
            )
        }
        // With no collection content the list holds just two bricksets, the carousel and the
        // empty-state brick, whose tap the fragment handles by showing the secondary fragment.
        return LegoData.from(brickSets)
    }
}
