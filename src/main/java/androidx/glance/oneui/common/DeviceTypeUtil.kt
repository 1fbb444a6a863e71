/*
 * Caches the device type in one companion instance. Each get recomputes it only while the cached
 * type is a fold variant, because those depend on the current configuration; any other type is
 * computed once and reused.
 */
package androidx.glance.oneui.common

import android.content.Context

internal class DeviceTypeUtil(private val type: DeviceType) {
    companion object {
        private var instance: DeviceTypeUtil? = null

        private fun canBeChanged(type: DeviceType?): Boolean =
            when (type) {
                DeviceType.FoldMain,
                DeviceType.FoldSub,
                DeviceType.MultiFoldMain,
                DeviceType.MultiFoldSub -> true
                else -> false
            }

        fun get(context: Context): DeviceType {
            if (instance == null || canBeChanged(instance?.type)) {
                instance = DeviceTypeUtil(context.getDisplayDeviceType())
            }
            GlanceLog.d("GWT:GlanceDeviceConfigUtils", "DeviceType is ${instance!!.type}")
            return instance!!.type
        }
    }
}
