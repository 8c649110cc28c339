/*
 * Lists the section layout styles, each with the string Jackson writes for it through key(). That
 * string may differ from the constant name: NATIVE_ADS writes "ads" and MIX_HIGHLIGHT writes
 * "item-highlight".
 */
package com.garlemex.core.coredata.models;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The style of a section
 */
public enum DynamicPageSectionLayout {
    GRID("grid"),
    GRID_PREVIEW_ONE("grid-preview-one"),
    GRID_PREVIEW_TWO("grid-preview-two"),
    HORIZONTAL_GRID("horizontal-grid"),
    LARGE_CARD("large-card"),
    LIST("list"),
    DEEPLINK_LIST("deeplink-list"),
    HIGHLIGHT("highlight"),
    NATIVE_ADS("ads"),
    MIX_HIGHLIGHT("item-highlight"),
    MATCH_LIST("match-list"),
    SLIDESHOW("slideshow"),
    MESSAGE("message"),
    SMALL_HORIZONTAL_GRID("small-horizontal-grid"),
    LONG_CARD_HORIZONTAL_GRID("long-card-horizontal-grid"),
    ;

    public final String mKey;

    DynamicPageSectionLayout(final String key) {
        mKey = key;
    }

    @JsonValue
    public String key() {
        return mKey;
    }
}
