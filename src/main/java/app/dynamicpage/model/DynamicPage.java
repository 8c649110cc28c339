/*
 * Holds the sections of a dynamic page, which Jackson reads through DynamicPageDeserializer.
 */
package app.dynamicpage.model;

import app.deserializers.DynamicPageDeserializer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * DynamicPage data class.
 *
 */
@JsonDeserialize(using = DynamicPageDeserializer.class)
public final class DynamicPage {
    public List<DynamicPageSection> sections;

    public DynamicPage(String version, String title, Long timestamp,
            List<DynamicPageSection> sections) {
        // version, title and sections must be non-null and are checked in that order, but only
        // sections is kept; timestamp is neither checked nor kept, so it may be null.
        if (version == null) {
            Intrinsics.throwJavaNpe("version");
            throw null;
        } else if (title == null) {
            Intrinsics.throwJavaNpe("title");
            throw null;
        } else if (sections == null) {
            Intrinsics.throwJavaNpe("sections");
            throw null;
        } else {
            this.sections = sections;
        }
    }
}
