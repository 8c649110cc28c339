/*
 * Gathers device facts from Android Build constants, system services and secure settings, and
 * returns them as strings through the DeviceParams2 getters. The screen size, serial, platform
 * string, tablet flag and SIM operator codes are each computed once, on first use. Their lazy
 * delegates use LazyThreadSafetyMode.NONE, so there is no synchronization. The tablet flag decides
 * both the device type name and the form factor. getEncryptedToken combines the SIM codes with the
 * clock's time in seconds, hex-encodes that text, encrypts it and hex-encodes the result.
 */
package app.api.url

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.hardware.display.DisplayManagerCompat
import app.asset.AesCipher
import app.timing.Clock
import app.util2.StringUtils
import kotlin.math.hypot

/**
 * mccOverride and mncOverride, when non-null, replace the matching SIM-derived code in readMccMnc,
 * one code at a time.
 */
class DeviceInfo(private val context: Context,
                 private val serverTimeProvider: Clock,
                 private val mccOverride: Int? = null,
                 private val mncOverride: Int? = null) : DeviceParams2 {
    override fun getDeviceTypeName() = if (isTablet) "tablet" else "phone"
    override fun getDeviceManufacturer() = Build.MANUFACTURER ?: ""
    override fun getFormFactor() = if (isTablet) "Tablet" else "Mobile"

    override fun getModelName() = model
    override fun getDeviceOsVersion() = Build.VERSION.RELEASE ?: ""

    override fun getPlatform2() = platform
    override fun getDeviceOsName() = "Android"

    /**
     * Evaluated when the instance is built, so getModelName, which is declared above it, still
     * sees the initialized value at call time; a null Build.MODEL becomes "".
     */
    private val model = Build.MODEL ?: ""
    override fun getDeviceName() = model

    /**
     * Read once, so a SIM change after the first access is not reflected in later tokens.
     */
    private val mccMnc by lazy(LazyThreadSafetyMode.NONE) { readMccMnc() }

    private val mccMncAes = AesCipher("YOUR_AES_KEY_16B")

    /**
     * Both getters share one size read through Display.getSize on the default display. This can
     * differ from the real metrics that readIsTablet uses.
     */
    override fun getScreenWidth() = screenDimensions.x.toString()
    override fun getScreenHeight() = screenDimensions.y.toString()
    private val deviceSerial by lazy(LazyThreadSafetyMode.NONE) { readDeviceSerial() }
    override fun getDeviceSerial2() = deviceSerial

    private val screenDimensions by lazy(LazyThreadSafetyMode.NONE) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        Point().also { display.getSize(it) }
    }

    private val platform by lazy(LazyThreadSafetyMode.NONE) { readPlatform() }
    private val isTablet by lazy(LazyThreadSafetyMode.NONE) { readIsTablet() }

    /**
     * Example: mcc "208", mnc "01" and 1000 seconds give the plain text "208+++01+++1000", which
     * is hex-encoded before encryption.
     */
    override fun getEncryptedToken(): String {
        // Integer division truncates milliseconds, so 1999 ms gives 1 second.
        val nowInSec = serverTimeProvider.currentTimeMillis() / 1000
        val toEncrypt = StringUtils.toHex("${mccMnc.mcc}+++${mccMnc.mnc}+++$nowInSec")
        return StringUtils.toHex(mccMncAes.encrypt(toEncrypt))
    }

    /**
     * Joins the maker, device and release with "_" as the divider.
     */
    private fun readPlatform(): String {
        val divider = "_"
        val manufacturer = Build.MANUFACTURER
        val branch = Build.DEVICE
        val firmwareVersion = Build.VERSION.RELEASE
        return StringUtils.joinArray(divider, false, manufacturer, branch, firmwareVersion)
    }

    /**
     * Both results start with "ax". When ANDROID_ID is null or empty, a fixed segment and
     * Build.SERIAL are used instead.
     */
    private fun readDeviceSerial(): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return if (TextUtils.isEmpty(androidId)) "ax" + "dee3e5" + Build.SERIAL else "ax$androidId"
    }

    // A device counts as a tablet when its screen diagonal is larger than 7 inches.
    private fun readIsTablet(): Boolean {
        val displayMetricsProvider = DisplayMetricsProvider(context)
        var definition = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DisplayMetrics.DENSITY_DEVICE_STABLE.toFloat()
        } else {
            160 * displayMetricsProvider.displayMetrics.density
        }
        var diagonal = hypot((displayMetricsProvider.displayMetrics.widthPixels / definition).toDouble(),
                (displayMetricsProvider.displayMetrics.heightPixels / definition).toDouble())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val displayManager = DisplayManagerCompat.getInstance(displayMetricsProvider.context)
            val display = displayManager.getDisplay(0)
            // A missing display 0 yields 5.0, and the minimum then keeps the result at or below 5,
            // so the device is treated as a phone.
            diagonal = minOf(if (display == null) 5.0 else {
                // This overwrites the provider's cached DisplayMetrics in place; the provider is
                // local, so nothing else sees the change.
                display.getRealMetrics(displayMetricsProvider.displayMetrics)
                hypot((displayMetricsProvider.displayMetrics.widthPixels / displayMetricsProvider.displayMetrics.xdpi).toDouble(),
                        (displayMetricsProvider.displayMetrics.heightPixels / displayMetricsProvider.displayMetrics.ydpi).toDouble())
            }, diagonal)
        }
        return diagonal > 7.0
    }

    /**
     * The first three characters of the SIM operator are the mcc, and the rest is the mnc. For
     * example, "20801" gives "208" and "01", and "208" gives "208" and "-1". Empty input gives
     * "-1" for both. Overrides are plain decimal, so an mnc override of 1 yields "1", not "01".
     */
    fun readMccMnc(): MccMnc {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simOperator = telephonyManager.simOperator ?: ""

        val mcc = mccOverride?.toString() ?: when {
            simOperator.length >= 3 -> simOperator.substring(0, 3)
            else -> "-1"
        }

        val mnc = mncOverride?.toString() ?: when {
            simOperator.length >= 4 -> simOperator.substring(3)
            else -> "-1"
        }

        return MccMnc(mcc, mnc)
    }

    /**
     * Codes stay strings so that leading zeros and the "-1" fallback survive.
     */
    data class MccMnc(val mcc: String, val mnc: String)
}
