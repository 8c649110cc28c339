package app.di;

import android.os.Build;

import app.api.url.DeviceParams;

import java.util.Locale;

/**
 * The app's own part of the gateway parameters: its name and version head the user agent, the
 * rest describes the phone. The API key stays blank.
 */
public final class AppInfo implements DeviceParams {
    @Override
    public String getDeviceSerial() {
        return "player360";
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public DeviceParams.DeviceType getDeviceType() {
        return DeviceParams.DeviceType.Mobile;
    }

    @Override
    public boolean isTablet() {
        return false;
    }

    @Override
    public String getPlatform() {
        return "1.0";
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getOsName() {
        return "Android";
    }

    @Override
    public String getUserAgent() {
        return getLanguage();
    }

    @Override
    public String getCustoVersionId() {
        return null;
    }

    @Override
    public String getCustoPartner() {
        return null;
    }

    @Override
    public boolean isGooglePlayServicesAvailable() {
        return false;
    }

    @Override
    public String getApiKey() {
        return "";
    }

    @Override
    public String getNetwork() {
        return null;
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
