/*
 * Parcelable data for one catalog row: its heading, content items, and the more-items flag and
 * target.
 */
package app.catalog

import app.content.model.ContentItem
import kotlinx.android.parcel.Parcelize
import paperparcel.PaperParcelable

@Parcelize
data class CatalogSection(val groupId: String, val title: String, val hasMoreItems: Boolean, val items: List<ContentItem>, val subtitle: String?, var target: String?) : PaperParcelable
