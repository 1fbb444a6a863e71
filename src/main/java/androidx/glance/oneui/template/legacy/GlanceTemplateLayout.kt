/*
 * Holds constants for the legacy template layouts, including the log tag passed to GlanceLog.
 */
package androidx.glance.oneui.template.legacy

internal class GlanceTemplateLayout {
    companion object {
        const val TAG = "GWT:GlanceTemplateLayout"
        const val SIZE_TINY = 56
        const val SIZE_SMALL = 124
        const val ROUNDED_CORNER_RADIUS = 12
    }
}
