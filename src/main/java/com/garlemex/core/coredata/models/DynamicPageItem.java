/*
 * Describes one item on a dynamic page: its kind, identifier, display texts, images, target, cover
 * details, related content, badge, theme and layout hints. Jackson maps the public fields from
 * JSON except data, which is marked to be ignored and so has to be set in code with an object
 * matching type. Theme defaults to LIGHT and is written as its lowercase key. equals compares all
 * twenty fields, with null matching only null, and hashCode mixes the same fields so that equal
 * items hash alike.
 */
package com.garlemex.core.coredata.models;

import app.data.model.DynamicPageImage;
import app.data.model.EntityUpdater;
import app.data.model.HomeSection;
import app.data.model.PageCacheKey;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

/**
 * A class representing an item of a dynamic page, i.e. a sub-object in a custom page that is displayed
 * by the client and has some custom formatting.
 */
public class DynamicPageItem {

    /**
     * The type of the entity represented.
     */
    public DynamicPageItemType type;

    /**
     * The identifier of the item
     */
    public String itemId;

    /**
     * The title of the item displayed to the user.
     */
    public String title;

    /**
     * The subtitle of the item displayed to the user.
     */
    public String subtitle;

    /**
     * The caption of the item displayed to the user.
     */
    public String caption;

    /**
     * The description of the item displayed to the user.
     */
    public String description;

    /**
     * The pictures associated to the current item.
     */
    public List<DynamicPageImage> pictures;

    /**
     * The cover.
     */
    public DynamicPageImage cover;

    /**
     * The target the item represents
     */
    public String target;

    /**
     * The title of the target the item represents
     */
    public String targetTitle;

	/**
	 * The actual data of type {@link #type} represented by this item.
	 */
    @JsonIgnore
    public Object data;

    /**
     * The cover picture, can be null.
     */
    public DynamicPageImage coverPicture;

    /**
     * The background color to use
     */
    public String backgroundColor;

    /**
     * Label of the cover
     */
    public String coverLabel;

    /**
     * Title of the cover
     */
    public String coverTitle;

    /**
     * Subtitle of the cover
     */
    public String coverSubtitle;

    /**
     * Related content of the item.
     */
    public PageCacheKey related;

    /**
     * Badge of the item.
     */
    public String badge;

    /**
     * Optional layout hints. Null is allowed, only equals another null, and hashes to 0.
     */
    public DynamicPageLayoutParameters layoutParameters;

    /**
     * Starts as LIGHT, so an item whose JSON has no theme still has one. equals and hashCode call
     * methods on theme directly, so it must not be null.
     */
    public Theme theme = Theme.LIGHT;

	public enum Theme {
        LIGHT("light"),
        DARK("dark");

        public final String mKey;

        Theme(final String key) {
            mKey = key;
        }

        @JsonValue
        public String getKey() {
            return mKey;
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass is never equal to a
        // DynamicPageItem.
        if (o == null || DynamicPageItem.class != o.getClass()) {
            return false;
        }

        final DynamicPageItem that = (DynamicPageItem) o;

        // The type is an enum, so comparing references is enough.
        if (type != that.type) {
            return false;
        }
        // Each field test below follows the same null-safe pattern: the fields are equal when both
        // are null or when equals holds, and unequal when only one side is null.
        if (itemId != null ? !itemId.equals(that.itemId) : that.itemId != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            return false;
        }
        if (caption != null ? !caption.equals(that.caption) : that.caption != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if (pictures != null ? !pictures.equals(that.pictures) : that.pictures != null) {
            return false;
        }
        if (cover != null ? !cover.equals(that.cover) : that.cover != null) {
            return false;
        }
        if (target != null ? !target.equals(that.target) : that.target != null) {
            return false;
        }
        if (targetTitle != null ? !targetTitle.equals(that.targetTitle) : that.targetTitle != null) {
            return false;
        }
        if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
            return false;
        }
        if (coverPicture != null ? !coverPicture.equals(that.coverPicture) : that.coverPicture != null) {
            return false;
        }
        if (coverTitle != null ? !coverTitle.equals(that.coverTitle) : that.coverTitle != null) {
            return false;
        }
        if (coverSubtitle != null ? !coverSubtitle.equals(that.coverSubtitle) : that.coverSubtitle != null) {
            return false;
        }
        if (coverLabel != null ? !coverLabel.equals(that.coverLabel) : that.coverLabel != null) {
            return false;
        }
        if (related != null ? !related.equals(that.related) : that.related != null) {
            return false;
        }
        if (badge != null ? !badge.equals(that.badge) : that.badge != null) {
            return false;
        }
        // data is compared too, so two items parsed from the same JSON stop being equal once
        // different objects are attached to them.
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        if (!theme.equals(that.theme)) {
            return false;
        }
        // The last field decides the result directly, which is true only when every earlier check
        // passed.
        return layoutParameters != null ? layoutParameters.equals(that.layoutParameters) : that.layoutParameters == null;
    }

    @Override
    public int hashCode() {
        // Builds the hash from the type's hash. For each further field it multiplies the running
        // value by 31 and adds that field's hash, using 0 for null. For example, with type null
        // and itemId "a", the first two steps give 0 and then 31 * 0 + 97 = 97.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (pictures != null ? pictures.hashCode() : 0);
        // The cover is not hashed through its own hashCode but from its md5 and type fields, as 31
        // * md5 hash + type. A cover with a null md5 and type 2 contributes 2 at this step.
        result = 31 * result + (cover != null ? 31 * (cover.md5 != null ? cover.md5.hashCode() : 0) + cover.type : 0);
        result = 31 * result + (target != null ? target.hashCode() : 0);
        result = 31 * result + (targetTitle != null ? targetTitle.hashCode() : 0);
        result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
        // coverPicture is mixed in the same way as cover, from md5 and type only.
        result = 31 * result + (coverPicture != null ? 31 * (coverPicture.md5 != null ? coverPicture.md5.hashCode() : 0) + coverPicture.type : 0);
        result = 31 * result + (coverTitle != null ? coverTitle.hashCode() : 0);
        result = 31 * result + (coverSubtitle != null ? coverSubtitle.hashCode() : 0);
        result = 31 * result + (coverLabel != null ? coverLabel.hashCode() : 0);
        // related is hashed from key, label and active as 31 * (31 * keyHash + labelHash) +
        // (active ? 1 : 0). With a null key, a null label and active true this gives 1.
        result = 31 * result + (related != null ? 31 * (31 *
                (related.key != null ? related.key.hashCode() : 0) +
                (related.label != null ? related.label.hashCode() : 0)) + (related.active ? 1 : 0) : 0);
        result = 31 * result + (badge != null ? badge.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + theme.hashCode();
        result = 31 * result + (layoutParameters != null ? layoutParameters.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Builds a readable form for logging, labelling fields with m-prefixed names and wrapping
        // several values in single quotes.
        return "DynamicPageItem{mDynamicPageItemType=" + type
                + ", mItemId='" + itemId + '\''
                + ", mTitle='" + title + '\''
                + ", mSubtitle='" + subtitle + '\''
                + ", mCaption='" + caption + '\''
                + ", mDescription='" + description + '\''
                + ", mPictures=" + pictures
                + ", mCover=" + cover
                + ", mTarget='" + target + '\''
                + ", mTargetTitle='" + targetTitle + '\''
                + ", mBackgroundColor='" + backgroundColor + '\''
                + ", mCoverTitle='" + coverTitle + '\''
                + ", mCoverSubtitle='" + coverSubtitle + '\''
                + ", mRelated=" + related
                + ", mData=" + data
                + ", mBadge='" + badge + '\''
                + ", mTheme='" + theme + '\''
                + ", mLayoutParameters='" + layoutParameters + '\''
                + '}';
    }

    public void setTarget(final String target) {
    }

    public void setItemId(final String id) {
    }

    public void setPictures(final List<EntityUpdater> pictures) {
    }

    public void setTitle(final String title) {
    }

    public void setSubtitle(final String subtitle) {
    }

    public void setCaption(final String caption) {
    }

    public void setCover(final HomeSection updatedCover) {
    }
}
