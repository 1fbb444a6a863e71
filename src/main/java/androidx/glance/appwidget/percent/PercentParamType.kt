/*
 * An internal Int wrapper that tags which layout dimension setViewLayoutPercent targets. toInt
 * exposes the raw code.
 */
package androidx.glance.appwidget.percent

@JvmInline
internal value class PercentParamType(private val value: Int) {
    fun toInt(): Int = value

    companion object {
        val LAYOUT_WIDTH = PercentParamType(8)
        val LAYOUT_HEIGHT = PercentParamType(9)
    }
}
