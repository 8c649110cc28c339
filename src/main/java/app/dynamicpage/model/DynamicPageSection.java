/*
 * Holds one page section: its id, title, subtitle and description, a flag for more items, and its
 * list of PageItem entries.
 */
package app.dynamicpage.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * DynamicPageSection data class.
 *
 */
public final class DynamicPageSection {
    public String description;
    public boolean hasMore;
    public List<PageItem> items;
    public String sectionId;
    public String subtitle;
    public String title;

    public DynamicPageSection(String sectionId, String title, String subtitle, String description,
            boolean hasMore, List<PageItem> items) {
        // sectionId, title and items must be non-null and are checked in that order, throwing on
        // the first null before any field is set; subtitle and description may be null.
        if (sectionId == null) {
            Intrinsics.throwJavaNpe("sectionId");
            throw null;
        } else if (title == null) {
            Intrinsics.throwJavaNpe("title");
            throw null;
        } else if (items == null) {
            Intrinsics.throwJavaNpe("items");
            throw null;
        } else {
            this.sectionId = sectionId;
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.hasMore = hasMore;
            this.items = items;
        }
    }
}
