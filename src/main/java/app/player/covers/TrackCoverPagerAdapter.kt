/*
 * Supplies one cover page per TrackData to a pager, each showing the track image and a format
 * logo. Pages are inflated on demand, and the inflated layout itself is the key the pager holds.
 * destroyItem clears the cover's image through the loader before removing the page.
 */
package app.player.covers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import app.jukebox.track.TrackData
import app.util.glideWith
import app.util.playableImageMd5
import app.util.set360VisibilityByEncoding
import com.garlemex.deezer360.R

class TrackCoverPagerAdapter(private val context: Context,
                             val tracks: List<TrackData>): PagerAdapter() {

    /**
     * One loader serves the whole adapter and is used in destroyItem to clear each page's cover.
     */
    private val imageLoader = context.glideWith()

    override fun getPageTitle(position: Int): CharSequence? =
        null

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val track = tracks[position]
        // Inflated with attachToRoot false and added by hand, so the layout itself can be returned
        // as the page key.
        val layout = LayoutInflater.from(context)
                .inflate(R.layout.player_cover_item, collection, false) as ViewGroup

        val coverView = layout.findViewById<AppCompatImageView>(R.id.playerCover)
        coverView.playableImageMd5(track)

        val sonyFormatLogo = layout.findViewById<AppCompatImageView>(R.id.sonyFormatLogo)
        sonyFormatLogo.set360VisibilityByEncoding(track)

        collection.addView(layout)
        return layout
    }

    /**
     * The cover is cleared through the loader first, and only then is the page removed from the
     * pager.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) =
            imageLoader.clear((view as ViewGroup).findViewById<AppCompatImageView>(R.id.playerCover)).run {
                collection.removeView(view)
            }

    override fun getCount(): Int =
            tracks.size

    /**
     * An identity check works here because instantiateItem returns the page view itself.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean =
            view === obj
}
