/*
 * Describes a device by id, name, category and type; equality compares all four fields.
 */
package app.session

data class Device(
    val deviceId: String,
    val deviceName: String,
    val category: DeviceCategory,
    val type: DeviceType
)
