/*
 * An immutable data class of four floats, so equality and copy work field by field.
 */
package androidx.glance.appwidget.percent

data class PercentRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
)
