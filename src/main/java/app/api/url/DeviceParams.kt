/*
 * Declares the device and client properties a caller supplies, as read-only values that are mostly
 * nullable, plus a two-value DeviceType enum.
 */
package app.api.url

interface DeviceParams {
    val deviceSerial: String
    val manufacturer: String?
    val deviceType: DeviceType?
    val isTablet: Boolean
    val platform: String
    val model: String
    val osVersion: String?
    val osName: String?
    val userAgent: String?
    val custoVersionId: String?
    val custoPartner: String?
    val isGooglePlayServicesAvailable: Boolean
    val apiKey: String?
    val network: String?
    val language: String?
    val version: String?
    val buildId: String?

    enum class DeviceType {
        Tv,
        Mobile,
    }
}
