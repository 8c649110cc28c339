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

    enum class DeviceType {
        Tv,
        Mobile,
    }
}
