/*
 * Describes an in-app application as an abstract value with read-only accessors. Jackson builds
 * instances through the static create factory, which maps upper-case JSON keys to parameters,
 * refuses a null id and returns an InAppEntity. daoHelper returns InAppEntity.table as the BaseDao
 * delegate, typed by InApp and a String key.
 */
package com.garlemex.core.coredata.models;

import app.data.dao.BaseDao;
import app.data.model.InAppEntity;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model class representing an inapp application, allowing to get information about it.
 *
 */
public abstract class InApp {

    /**
     * These tags are the JSON property names that create reads, so renaming one breaks parsing of
     * that field.
     */
    public static final String TAG_APP_ID = "APP_ID";
    public static final String TAG_APP_USER_ID = "USER_ID";
    public static final String TAG_APP_NAME = "NAME";
    public static final String TAG_APP_CATEGORY = "CATEGORY";
    public static final String TAG_APP_PERMISSIONS = "INAPP_PERMISSIONS";
    public static final String TAG_APP_URL_MOB = "INAPP_URL_MOB";
    public static final String TAG_APP_PICTURE = "APP_PICTURE";
    public static final String TAG_APP_PICTURE_16X16 = "APP_PICTURE_16x16";
    public static final String TAG_APP_PICTURE_150X150 = "APP_PICTURE_150x150";
    public static final String TAG_APP_INAPP_ALIAS = "INAPP_ALIAS";
    public static final String TAG_APP_IS_FAVORITE = "IS_FAVORITE";
    public static final String TAG_APP_IS_DEFAULT = "IS_DEFAULT";

    public static final String TABLE_NAME = "inapps";

    @JsonCreator
    public static InApp create(@JsonProperty(TAG_APP_ID) final String id,
            @JsonProperty(TAG_APP_NAME) final String name,
            @JsonProperty(TAG_APP_CATEGORY) final String category,
            @JsonProperty(TAG_APP_PERMISSIONS) final String permissions,
            @JsonProperty(TAG_APP_PICTURE) final String picture,
            @JsonProperty(TAG_APP_PICTURE_16X16) final String picture16,
            @JsonProperty(TAG_APP_PICTURE_150X150) final String picture150,
            @JsonProperty(TAG_APP_URL_MOB) final String mobileUrl,
            @JsonProperty(TAG_APP_USER_ID) final String userId,
            @JsonProperty(TAG_APP_INAPP_ALIAS) final String alias,
            @JsonProperty(TAG_APP_IS_DEFAULT) final Boolean isDefault,
            @JsonProperty(TAG_APP_IS_FAVORITE) final Boolean isFavorite) {
        // id is the only required value. A missing or null id aborts parsing with
        // IllegalArgumentException, while every other field may stay null. This includes the
        // Boolean flags, which stay null rather than false when absent.
        if (id == null) {
            throw new IllegalArgumentException("Cannot create InApp with null id.");
        }

        return new InAppEntity(id, name, category, permissions, picture, picture16, picture150, mobileUrl, userId, alias, isDefault, isFavorite);
    }

    public abstract String id();

    public abstract String name();

    public abstract String category();

    public abstract String permissions();

    public abstract String picture();

    public abstract String picture16();

    public abstract String picture150();

    public abstract String mobileUrl();

    public abstract String userId();

    public abstract String alias();

    public abstract Boolean isDefault();

    public abstract Boolean isFavorite();

    /**
     * Returns the static table delegate held by InAppEntity rather than building one per call.
     */
    public static BaseDao.DaoDelegate<InApp, String> daoHelper() {
        return InAppEntity.table;
    }
}
