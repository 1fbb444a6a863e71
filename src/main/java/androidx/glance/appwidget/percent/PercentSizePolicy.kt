/*
 * An Int-backed policy with three named values. toInt gives the raw Int that setViewPaddingPercent
 * passes to the reflected call.
 */
package androidx.glance.appwidget.percent

@JvmInline
value class PercentSizePolicy(private val value: Int) {
    fun toInt(): Int = value

    companion object {
        val All = PercentSizePolicy(0)
        val Width = PercentSizePolicy(1)
        val Height = PercentSizePolicy(2)
        /**
         * Getters typed as a value class get mangled JVM names, so these aliases give Java callers
         * fixed names.
         */
        @get:JvmName("allPercentSizePolicy") val all: PercentSizePolicy get() = All
        @get:JvmName("widthPercentSizePolicy") val width: PercentSizePolicy get() = Width
        @get:JvmName("heightPercentSizePolicy") val height: PercentSizePolicy get() = Height
    }
}
