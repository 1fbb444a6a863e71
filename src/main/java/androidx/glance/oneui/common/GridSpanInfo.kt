/*
 * Holds an integer pair, with presets Unspecified (0, 0) and Default (5, 6).
 */
package androidx.glance.oneui.common

data class GridSpanInfo(
    val w: Int,
    val h: Int,
) {
    companion object {
        val Unspecified = GridSpanInfo(0, 0)
        val Default = GridSpanInfo(5, 6)
    }
}
