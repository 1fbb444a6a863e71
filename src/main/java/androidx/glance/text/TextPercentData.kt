/*
 * Text sizing settings; heightPercent alone has no default and must always be passed.
 */
package androidx.glance.text

data class TextPercentData(
    val minSize: Float = 1f,
    val maxSize: Float = 44f,
    val widthPercent: Float = 1f,
    val heightPercent: Float,
    val textCategory: TextCategory? = null,
    val autoResize: Boolean = true,
)
