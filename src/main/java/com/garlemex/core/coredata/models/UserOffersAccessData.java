package com.garlemex.core.coredata.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.model.UserOffersAccessCreator;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * POJO class to hold some user offer access data.
 */
public class UserOffersAccessData implements Parcelable {
    @JsonProperty("type")
    public String mType;
    @JsonProperty("url")
    public String mUrl;

    public UserOffersAccessData() {
    }

    /**
     * Constructor.
     *
     * @param type the type
     * @param url  the related URL
     */
    public UserOffersAccessData(final String type, final String url) {
        mType = type;
        mUrl = url;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other swaps type and url.
     */
    public UserOffersAccessData(Parcel in) {
        mType = in.readString();
        mUrl = in.readString();
    }

    /**
     * Creator field.
     */
    public static final Creator<UserOffersAccessData> CREATOR = new UserOffersAccessCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mUrl);
    }

    /**
     * @return the offer type
     */
    public String getType() {
        return mType;
    }

    /**
     * @return the related URL
     */
    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so an instance of a subclass is never equal to a plain instance, even
        // with the same values.
        if (o == null || UserOffersAccessData.class != o.getClass()) {
            return false;
        }

        UserOffersAccessData that = (UserOffersAccessData) o;

        // Null-safe: two null types count as equal, and null against non-null does not.
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) {
            return false;
        }
        return mUrl != null ? mUrl.equals(that.mUrl) : that.mUrl == null;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, which keeps the hash consistent with equals treating two
        // nulls as equal.
        int result = mType != null ? mType.hashCode() : 0;
        result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);
        return result;
    }

    /**
     * @param type the new type value
     * @return the current Data instance
     */
    public UserOffersAccessData setType(final String type) {
        // Setters mutate this instance and return it for chaining, so the hash code changes if it
        // is already stored in a hash set.
        mType = type;
        return this;
    }

    /**
     * @param url the new URL
     * @return the current Data instance
     */
    public UserOffersAccessData setUrl(final String url) {
        mUrl = url;
        return this;
    }

    @Override
    public String toString() {
        return "UserOffersAccessData{"
                + "mType='"
                + mType
                + '\''
                + ", mUrl='"
                + mUrl
                + '\''
                + '}';
    }
}
