package com.garlemex.core.coredata.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A class to hold various information on how to layout the item
 */
public final class DynamicPageLayoutParameters {

    /**
     * Whether this item is promoted.
     */
    @JsonProperty("is_promoted")
    public boolean mIsPromoted;

    public DynamicPageLayoutParameters(final boolean promoted) {
        mIsPromoted = promoted;
    }

    /**
     * Used by Jackson; mIsPromoted stays false unless "is_promoted" is present.
     */
    @SuppressWarnings("unused")
    public DynamicPageLayoutParameters() {
        // Json parsing
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DynamicPageLayoutParameters that = (DynamicPageLayoutParameters) o;

        return mIsPromoted == that.mIsPromoted;
    }

    @Override
    public int hashCode() {
        // Yields 1 or 0 and depends only on the flag, matching equals.
        return mIsPromoted ? 1 : 0;
    }

	/**
	 * Checks if is promoted.
	 *
	 * @return true, if is promoted
	 */
	public boolean isPromoted() {
		return mIsPromoted;
	}
}
