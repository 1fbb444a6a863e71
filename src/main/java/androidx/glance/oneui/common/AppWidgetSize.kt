package androidx.glance.oneui.common

/**
 * Size class of an app widget, held as a bit mask: one bit a size, in ascending order, so that sizes compare by
 * their bit and a mask can hold several sizes (e.g. the sizes a preview is made for).
 */
@JvmInline
public value class AppWidgetSize(private val mask: Int) : Comparable<AppWidgetSize> {

    override fun compareTo(other: AppWidgetSize): Int = mask.compareTo(other.mask)

    public operator fun contains(other: AppWidgetSize): Boolean = (mask or other.mask) == mask

    public operator fun plus(size: AppWidgetSize): AppWidgetSize = AppWidgetSize(mask or size.mask)

    public fun toInt(): Int = mask

    /** The single sizes this mask holds, smallest first. */
    public fun toArrayList(): ArrayList<AppWidgetSize> =
        ArrayList(sizes.filter { it.mask and mask != 0 })

    override fun toString(): String = names[this] ?: toArrayList().joinToString("|").ifEmpty { "Unknown" }

    public companion object {
        public val Unknown: AppWidgetSize = AppWidgetSize(0)
        public val Tiny: AppWidgetSize = AppWidgetSize(1 shl 0)
        public val Small: AppWidgetSize = AppWidgetSize(1 shl 1)
        public val WideSmall: AppWidgetSize = AppWidgetSize(1 shl 2)
        public val Medium: AppWidgetSize = AppWidgetSize(1 shl 3)
        public val Large: AppWidgetSize = AppWidgetSize(1 shl 4)
        public val ExtraLarge: AppWidgetSize = AppWidgetSize(1 shl 5)
        public val ExtraLargeLong: AppWidgetSize = AppWidgetSize(1 shl 6)

        private val sizes = listOf(Tiny, Small, WideSmall, Medium, Large, ExtraLarge, ExtraLargeLong)
        private val names = mapOf(
            Unknown to "Unknown", Tiny to "Tiny", Small to "Small", WideSmall to "WideSmall", Medium to "Medium",
            Large to "Large", ExtraLarge to "ExtraLarge", ExtraLargeLong to "ExtraLargeLong",
        )

        /** Every size. */
        public val all: AppWidgetSize = sizes.reduce { a, b -> a + b }

        // The names the size policies and the preview code use.
        @get:JvmName("unknownSize") public val unknown: AppWidgetSize get() = Unknown
        @get:JvmName("tinySize") public val tiny: AppWidgetSize get() = Tiny
        @get:JvmName("smallSize") public val small: AppWidgetSize get() = Small
        @get:JvmName("wideSmallSize") public val wideSmall: AppWidgetSize get() = WideSmall
        @get:JvmName("mediumSize") public val medium: AppWidgetSize get() = Medium
        @get:JvmName("largeSize") public val large: AppWidgetSize get() = Large
        @get:JvmName("extraLargeSize") public val extraLarge: AppWidgetSize get() = ExtraLarge
        @get:JvmName("extraLargeLongSize") public val extraLargeLong: AppWidgetSize get() = ExtraLargeLong
    }
}
