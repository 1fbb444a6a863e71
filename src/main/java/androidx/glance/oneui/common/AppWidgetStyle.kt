/*
 * Holds widget styles as bit flags in an Int mask, 0b01 for colorful and 0b10 for monotone,
 * combined by OR through plus and tested with contains. get maps a raw mask back, but only 0b10
 * gives Monotone, and every other value, including 0b11, gives Colorful.
 */
package androidx.glance.oneui.common

@JvmInline
public value class AppWidgetStyle private constructor(private val mask: Int) {

    public companion object {
        public val Colorful: AppWidgetStyle = AppWidgetStyle(0b01)
        public val Monotone: AppWidgetStyle = AppWidgetStyle(0b10)
        @get:JvmName("colorfulAppWidgetStyle") val colorful: AppWidgetStyle get() = Colorful
        @get:JvmName("monotoneAppWidgetStyle") val monotone: AppWidgetStyle get() = Monotone
        public operator fun get(mask: Int): AppWidgetStyle = when (mask) {
            0b10 -> Monotone
            else -> Colorful
        }
    }

    /**
     * True when all of other's bits are already set, e.g. mask 0b11 contains Monotone because 0b11
     * or 0b10 equals 0b11.
     */
    public operator fun contains(other: AppWidgetStyle): Boolean = (mask or other.mask) == mask
    public operator fun plus(size: AppWidgetStyle): AppWidgetStyle = AppWidgetStyle(mask or size.mask)
    internal fun plus(mask: Int): AppWidgetStyle = AppWidgetStyle(this.mask or mask)

    public fun toInt(): Int = mask

    /**
     * Any mask other than 0b10 or 0b11, including 0, prints as colorful.
     */
    override fun toString(): String = when (mask) {
        0b10 -> "monotone"
        0b11 -> "colorful|monotone"
        else -> "colorful"
    }
}
