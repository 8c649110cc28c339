package com.garlemex.core.coredata.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.model.CredentialsDataCreator;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The model that hold all information relative to user credential needed to instantiate a user session
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CredentialsData
    implements Parcelable {

    /** The parcelable creator. */
    public static final Parcelable.Creator<CredentialsData> CREATOR =
        new CredentialsDataCreator();
    /** The arl from backend */
    @JsonProperty("ARL")
    public String mARL;

    /**
     * Default constructor
     */
    public CredentialsData() {
        //json parsing
    }

    /**
     * Instantiates a new credential data parcel.
     *
     * @param parcel the parcel
     */
    public CredentialsData(Parcel parcel) {
        // The parcel holds only the ARL string, so this read must stay in step with the single
        // write in writeToParcel.
        mARL = parcel.readString();
    }

    /**
     * Instantiates a new credential data.
     *
     * @param aARL the arl
     */
    public CredentialsData(String aARL) {
        mARL = aARL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the user arl.
     *
     * @return the arl
     */
    public String getARL() {
        return mARL;
    }

    /**
     * Sets the arl.
     *
     * @param aARL the arl
     *
     * @return This instance
     */
    public CredentialsData setARL(final String aARL) {
        mARL = aARL;
        return this;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // A null ARL is written as a null string and read back as null.
        parcel.writeString(mARL);
    }
}
