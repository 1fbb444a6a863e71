package app.session

/**
 * Two devices are equal only when id, name, category and type all match.
 */
data class Device(
    val id: String,
    val name: String,
    val category: DeviceCategory,
    val type: DeviceType2
)
