/*
 * Holds the outcome of an email check: whether the address is available, whether its domain is
 * valid, and a suggested address with its domain. Jackson fills the public fields from JSON keys
 * through the no-argument constructor and ignores unknown keys. The Parcel constructor and
 * writeToParcel move the same four values between Android components in one fixed order. The
 * setters return the instance so calls can be chained.
 */
package com.garlemex.core.coredata.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.model.CheckEmailDataCreator;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model class allowing to get the result of one check email.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckEmailData implements Parcelable {

    /**
     * Creator to enable {@link Parcelable} implementation
     */
    public static final Parcelable.Creator<CheckEmailData> CREATOR = new CheckEmailDataCreator();
    /**
     * the suggestion email
     */
    @JsonProperty("suggestion")
    public String mSuggestion;
    /**
     * the domain of the suggested email
     */
    @JsonProperty("domain")
    public String mDomain;
    /**
     * the availability of the email
     */
    @JsonProperty("availability")
    public boolean mIsEmailAvailable;
    /**
     * the validity of the email domain
     */
    @JsonProperty("domain_validity")
    public boolean mIsDomainValid;

    /**
     * Jackson needs this no-argument constructor to build the object before it sets the annotated
     * fields, so every field starts as false or null.
     */
    public CheckEmailData() {
        //json parsing
    }

    public CheckEmailData(final boolean aIsEmailAvailable, final String aSuggestion, final boolean aIsDomainValid,
            final String aDomain) {
        mIsEmailAvailable = aIsEmailAvailable;
        mSuggestion = aSuggestion;
        mIsDomainValid = aIsDomainValid;
        mDomain = aDomain;
    }

    /**
     * {@link Parcelable} required constructor
     *
     * @param aIn In parcel to deserialize
     */
    public CheckEmailData(Parcel aIn) {
        // Reads in exactly the order writeToParcel writes: availability byte, suggestion, validity
        // byte, domain. Changing one order without the other mixes up the values. A byte of 0
        // reads back as false and any nonzero byte as true.
        mIsEmailAvailable = aIn.readByte() != 0;
        mSuggestion = aIn.readString();
        mIsDomainValid = aIn.readByte() != 0;
        mDomain = aIn.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel aOut, int aFlag) {
        // Each boolean travels as one byte, 1 for true and 0 for false.
        aOut.writeByte((byte) (mIsEmailAvailable ? 1 : 0));
        aOut.writeString(mSuggestion);
        aOut.writeByte((byte) (mIsDomainValid ? 1 : 0));
        aOut.writeString(mDomain);
    }

    public String getDomain() {
        return mDomain;
    }

    public String getSuggestion() {
        return mSuggestion;
    }

    public boolean isDomainValid() {
        return mIsDomainValid;
    }

    public boolean isEmailAvailable() {
        return mIsEmailAvailable;
    }

    public CheckEmailData setDomain(final String aDomain) {
        mDomain = aDomain;
        return this;
    }

    public CheckEmailData setDomainValid(final boolean aIsDomainValid) {
        mIsDomainValid = aIsDomainValid;
        return this;
    }

    public CheckEmailData setEmailAvailable(final boolean aIsEmailAvailable) {
        mIsEmailAvailable = aIsEmailAvailable;
        return this;
    }

    public CheckEmailData setSuggestion(final String aSuggestion) {
        mSuggestion = aSuggestion;
        return this;
    }
}
