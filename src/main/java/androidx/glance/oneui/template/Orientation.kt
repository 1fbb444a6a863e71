/*
 * Two-valued enum naming a vertical or horizontal direction.
 */
package androidx.glance.oneui.template

public enum class Orientation {
    Vertical,
    Horizontal
}
