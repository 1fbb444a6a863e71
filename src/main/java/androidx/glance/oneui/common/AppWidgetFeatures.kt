package androidx.glance.oneui.common

/**
 * Features specific to the widget host type, held as a bit mask.
 */
@JvmInline
value class AppWidgetFeatures(private val mask: Int) {
    /** True when every bit of [other] is also set in this mask. */
    fun contains(other: AppWidgetFeatures): Boolean = (other.mask or mask) == mask

    fun toInt(): Int = mask

    /**
     * None has no bits set, so contains(None) is true for any mask.
     */
    companion object {
        /**
         * No OneUI features.
         */
        val None = AppWidgetFeatures(0)
    }
}
