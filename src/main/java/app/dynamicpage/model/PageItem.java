/*
 * Holds one entry of a page section: its id, type and name, an optional subtitle and position, and
 * three URL strings.
 */
package app.dynamicpage.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * PageItem data class.
 *
 */
public final class PageItem {
    public String coverUrl;
    public String id;
    public String name;
    public Integer position;
    public String shareUrl;
    public String subtitle;
    public String thumbnailUrl;
    public String type;

    public PageItem(String id, String type, String name, String subtitle, Integer position,
            String coverUrl, String shareUrl, String thumbnailUrl) {
        // id, type and name must be non-null and are checked in that order before any field is
        // set; subtitle, coverUrl, shareUrl, thumbnailUrl and the boxed position may all be null.
        if (id == null) {
            Intrinsics.throwJavaNpe("id");
            throw null;
        } else if (type == null) {
            Intrinsics.throwJavaNpe("type");
            throw null;
        } else if (name == null) {
            Intrinsics.throwJavaNpe("name");
            throw null;
        } else {
            this.id = id;
            this.type = type;
            this.name = name;
            this.subtitle = subtitle;
            this.position = position;
            this.coverUrl = coverUrl;
            this.shareUrl = shareUrl;
            this.thumbnailUrl = thumbnailUrl;
        }
    }
}
