package app.di;

import android.os.Build;

import app.api.url.DeviceParams;

import java.util.Locale;

/**
 * The app-side device values that createGatewayApi hands to ApiFacade.initialize. It has no
 * Context, so the serial is built as DeviceInfo builds it when ANDROID_ID is empty. The API key
 * stays blank: the build carries none.
 */
public final class AppInfo implements DeviceParams {

  @Override
  public String getDeviceSerial() {
    return "ax" + "dee3e5" + Build.SERIAL;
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
    return "android";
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
    return "360RA " + getVersion();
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

  // The version shown on the profile page (ProfileBricksProvider).
  @Override
  public String getVersion() {
    return "1.0.7";
  }

  @Override
  public String getBuildId() {
    return null;
  }
}
