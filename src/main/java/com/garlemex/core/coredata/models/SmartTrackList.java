/*
 * Represents a smart tracklist reference from the backend as an abstract value. Jackson builds it
 * through create, which maps upper-case keys, requires id and method, turns the pictures node into
 * a string and returns a SmartTrackListEntry. daoHelper hands out that entry class's descriptor
 * for storage through BaseDao.
 */
package com.garlemex.core.coredata.models;

import app.data.dao.BaseDao;
import app.data.model.SmartTrackListEntry;
import app.util2.StringUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/**
 *
 * A reference to a smart tracklist as returned by the backend.
 *
 */
public abstract class SmartTrackList {

    public static final String METHOD__FLOW = "flow";

    @JsonCreator
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static SmartTrackList create(@JsonProperty("ID") String id,
        @JsonProperty("METHOD") String method,
        @JsonProperty("TITLE") String title,
        @JsonProperty("SUBTITLE") String subtitle,
        @JsonProperty("PICTURES") JsonNode picturesJson,
        @JsonProperty("CLUSTER_NUMBER") String clusterNumber,
        @JsonProperty("CONTEXT_VERSION") String smartTracklistContextVersion,
        @JsonProperty("CONFIG_VERSION") String smartTracklistConfigVersion,
        @JsonProperty("LABEL") String label){

        // Collects every missing required field before failing, so one exception names all of
        // them. When both are null, the message ends with "id is null, method is null, ".
        String error = "";
        if (id == null) {
            error = error + "id is null, ";
        }
        if (method == null) {
            error = error + "method is null, ";
        }
        if (!error.isEmpty()) {
            throw new IllegalArgumentException(
                "Found errors while creating SmartTrackList: " + error);
        }

        // The pictures node is stored as a string, with null passed as the default.
        String pictures = StringUtils.valueOrDefault(picturesJson, null);
        // The first argument joins id and method with an underscore, so id "42" and method "flow"
        // give "42_flow". The same id with another method yields a different entry.
        return new SmartTrackListEntry(
                id + "_" + method,
                id,
                method,
                title,
                subtitle,
                pictures,
                clusterNumber,
                smartTracklistContextVersion,
                smartTracklistConfigVersion,
                label);
    }

    public abstract String id();

    public abstract String method();

    public abstract String title();

    public abstract String subtitle();

    public abstract String picturesJson();

    public abstract String clusterNumber();

    public abstract String contextVersion();

    public abstract String configVersion();

    public abstract String label();

    public abstract String uniqueId();


	/**
	 * Returns the DAO helper of this data class.
	 */
	public static BaseDao.DaoDelegate<SmartTrackList, String> daoHelper() {
        return SmartTrackListEntry.descriptor;
    }

}
