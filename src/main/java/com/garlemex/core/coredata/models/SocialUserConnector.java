package com.garlemex.core.coredata.models;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The class of the data obtained per user from the other user info
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialUserConnector {
    /**
     * Lowercase constant names match the status strings in the JSON.
     */
    public enum Status {
        unknown,
        success,
        link,
        register,
    }
    /** The arl of a user */
    @JsonProperty("arl")
    public String mArl;

    /** indication if a new account or an existing account to link should be created */
    @JsonProperty("status")
    public Status mStatus;

    /**
     * @return the arl
     */
    public String getArl() {
        return mArl;
    }

    /**
     * @return the status
     */
    public Status getStatus() {
        return mStatus;
    }

    /**
     * @param argUrl the arl to set
     */
    public void setArl(String argUrl) {
        mArl = argUrl;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        // Starts as unknown so any other string, including null, leaves the status unknown.
        mStatus = Status.unknown;
        if (TextUtils.equals(status, "success")) {
            mStatus = Status.success;
        } else if (TextUtils.equals(status, "link")) {
            mStatus = Status.link;
        } else if (TextUtils.equals(status, "register")) {
            mStatus = Status.register;
        }
    }
}
