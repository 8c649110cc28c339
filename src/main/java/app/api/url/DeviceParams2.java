/*
 * Device, OS and screen values, all strings, that CombinedParams reads from coreBase;
 * UserAgentBuilder uses several of them.
 */
package app.api.url;

public interface DeviceParams2 {

    String getScreenWidth();

    String getDeviceName();

    String getDeviceSerial2();

    String getScreenHeight();

    String getEncryptedToken();

    String getDeviceTypeName();

    String getDeviceManufacturer();

    String getFormFactor();

    String getModelName();

    String getDeviceOsVersion();

    String getPlatform2();

    String getDeviceOsName();
}
