/*
 * Text shadow settings, black by default; as a plain class, equality compares identity, not
 * values.
 */
package androidx.glance.text

import androidx.compose.ui.graphics.Color

class TextShadowStyle(
    val radius: Float = 0.5f,
    val dx: Float = 0f,
    val dy: Float = 0.5f,
    val color: Color = Color.Black,
) {
    override fun toString(): String {
        return "TextShadowStyle(radius=$radius, dx=$dx, dy=$dy, color=$color)"
    }
}
