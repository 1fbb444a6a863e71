package androidx.glance.oneui.common

/**
 * Type of the app widget host, held as a bit mask.
 */
@JvmInline
value class AppWidgetHostType(private val mask: Int) {

    /** True when every bit of [other] is also set in this mask. */
    fun contains(other: AppWidgetHostType): Boolean = (other.mask or mask) == mask

    internal operator fun plus(mask: Int) = AppWidgetHostType(this.mask or mask)

    /**
     * Bitwise OR, so adding a type that is already present leaves the mask unchanged.
     */
    operator fun plus(type: AppWidgetHostType) = AppWidgetHostType(mask or type.mask)

    fun toInt(): Int = mask

    /**
     * Only exact single-bit masks get a name. A combination such as Home + Cover (mask 5) prints
     * as Unknown.
     */
    override fun toString(): String =
        when (this) {
            Home -> "Home"
            LockAndAOD -> "LockAndAOD"
            Cover -> "Cover"
            DexHome -> "DexHome"
            else -> "Unknown"
        }

    companion object {
        val Unknown: AppWidgetHostType = AppWidgetHostType(0)
        val Home: AppWidgetHostType = AppWidgetHostType(1 shl 0)
        val LockAndAOD: AppWidgetHostType = AppWidgetHostType(1 shl 1)
        val Cover: AppWidgetHostType = AppWidgetHostType(1 shl 2)
        /**
         * DexHome takes bit 4 (value 16), leaving bit 3 unused.
         */
        val DexHome: AppWidgetHostType = AppWidgetHostType(1 shl 4)

        @get:JvmName("homeAppWidgetHostType") val home: AppWidgetHostType get() = Home
        @get:JvmName("lockAndAODAppWidgetHostType") val lockAndAOD: AppWidgetHostType get() = LockAndAOD
        @get:JvmName("coverAppWidgetHostType") val cover: AppWidgetHostType get() = Cover

        /** Maps a raw mask to its single host type, or [Unknown] when it matches none. */
        fun get(mask: Int): AppWidgetHostType =
            when (mask) {
                Home.mask -> Home
                LockAndAOD.mask -> LockAndAOD
                Cover.mask -> Cover
                DexHome.mask -> DexHome
                else -> Unknown
            }
    }
}
