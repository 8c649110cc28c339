/*
 * Merges two parameter sources into one RequestParams: every DeviceParams2 getter forwards to
 * coreBase and every other getter to appBase, with no caching or change of the values.
 * ApiGateway.install builds it with the caller's provider as appBase and a DeviceInfo as coreBase.
 * userAgent is the one computed value; it hands this object to UserAgentBuilder, which reads both
 * bases directly.
 */
package app.api.url;

import kotlin.jvm.internal.Intrinsics;

public final class CombinedParams implements DeviceParams, DeviceParams2, RequestParams {

    /**
     * Source for every DeviceParams getter, such as getDeviceSerial, getPlatform and
     * getDeviceType.
     */
    public final DeviceParams appBase;
    /**
     * Source for the twelve DeviceParams2 getters, such as getDeviceOsName and getModelName.
     */
    public final DeviceParams2 coreBase;
    public final UserAgentBuilder userAgentBuilder;

    /**
     * All three parts are required; a null one is rejected with an exception before any field is
     * set.
     */
    public CombinedParams(DeviceParams appBase, DeviceParams2 coreBase, UserAgentBuilder userAgentBuilder) {
        if (appBase == null) {
            Intrinsics.throwJavaNpe("appBase");
            throw null;
        }
        if (coreBase == null) {
            Intrinsics.throwJavaNpe("coreBase");
            throw null;
        }
        if (userAgentBuilder == null) {
            Intrinsics.throwJavaNpe("userAgentBuilder");
            throw null;
        }
        this.appBase = appBase;
        this.coreBase = coreBase;
        this.userAgentBuilder = userAgentBuilder;
    }

    /**
     * Builds the full header value from both bases on each call; it differs from getUserAgent,
     * which returns only appBase's value, and that value ends up as one segment inside this
     * string.
     */
    public String userAgent() {
        UserAgentBuilder userAgentBuilder = this.userAgentBuilder;
        return userAgentBuilder.build(this);
    }

    /**
     * Each getter returns whatever its base returns, including null, since nothing here checks the
     * result.
     */
    @Override
    public String getDeviceSerial() {
        return this.appBase.getDeviceSerial();
    }

    @Override
    public String getManufacturer() {
        return this.appBase.getManufacturer();
    }

    @Override
    public DeviceParams.DeviceType getDeviceType() {
        return this.appBase.getDeviceType();
    }

    @Override
    public String getScreenWidth() {
        return this.coreBase.getScreenWidth();
    }

    @Override
    public String getDeviceName() {
        return this.coreBase.getDeviceName();
    }

    /**
     * getDeviceSerial2 comes from coreBase while getDeviceSerial comes from appBase; the two are
     * separate values, and UserAgentBuilder uses only the appBase one.
     */
    @Override
    public String getDeviceSerial2() {
        return this.coreBase.getDeviceSerial2();
    }

    @Override
    public boolean isTablet() {
        return this.appBase.isTablet();
    }

    @Override
    public String getCustoVersionId() {
        return this.appBase.getCustoVersionId();
    }

    @Override
    public String getCustoPartner() {
        return this.appBase.getCustoPartner();
    }

    @Override
    public boolean isGooglePlayServicesAvailable() {
        return this.appBase.isGooglePlayServicesAvailable();
    }

    @Override
    public String getScreenHeight() {
        return this.coreBase.getScreenHeight();
    }

    @Override
    public String getEncryptedToken() {
        return this.coreBase.getEncryptedToken();
    }

    @Override
    public String getPlatform() {
        return this.appBase.getPlatform();
    }

    @Override
    public String getDeviceTypeName() {
        return this.coreBase.getDeviceTypeName();
    }

    /**
     * getDeviceManufacturer reads coreBase, unlike getManufacturer, which reads appBase; the user
     * agent uses this coreBase one.
     */
    @Override
    public String getDeviceManufacturer() {
        return this.coreBase.getDeviceManufacturer();
    }

    @Override
    public String getFormFactor() {
        return this.coreBase.getFormFactor();
    }

    @Override
    public String getModel() {
        return this.appBase.getModel();
    }

    @Override
    public String getModelName() {
        return this.coreBase.getModelName();
    }

    @Override
    public String getDeviceOsVersion() {
        return this.coreBase.getDeviceOsVersion();
    }

    @Override
    public String getPlatform2() {
        return this.coreBase.getPlatform2();
    }

    @Override
    public String getOsVersion() {
        return this.appBase.getOsVersion();
    }

    @Override
    public String getDeviceOsName() {
        return this.coreBase.getDeviceOsName();
    }

    @Override
    public String getOsName() {
        return this.appBase.getOsName();
    }

    @Override
    public String getUserAgent() {
        return this.appBase.getUserAgent();
    }

    @Override
    public String getApiKey() {
        return this.appBase.getApiKey();
    }

    @Override
    public String getNetwork() {
        return this.appBase.getNetwork();
    }

    @Override
    public String getLanguage() {
        return this.appBase.getLanguage();
    }

    @Override
    public String getVersion() {
        return this.appBase.getVersion();
    }

    @Override
    public String getBuildId() {
        return this.appBase.getBuildId();
    }
}
