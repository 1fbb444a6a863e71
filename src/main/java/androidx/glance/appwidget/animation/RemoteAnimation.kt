/*
 * Holds the parameters for animations on remote widget views as a sealed set of value classes, so
 * a consumer can match each case exhaustively. The two text variants share RemoteTextAnimation,
 * which pairs typed from and to values with a type tag and a number format pattern.
 */
package androidx.glance.appwidget.animation

import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

sealed class RemoteAnimation(
) {
    class ViewAnimation (
        val animResId: Int,
    ) : RemoteAnimation()

    class ProgressAnimation (
        val from: Float,
        val to: Float,
        val duration: Int,
    ) : RemoteAnimation()

    /**
     * After coercion the pattern has 1 to 3 decimal zeros: floatPoint 2 gives "0.00", 0 gives
     * "0.0" and 7 gives "0.000".
     */
    class FloatTextAnimation(
        override val from: Float,
        override val to: Float,
        override val duration: Int,
        floatPoint: Int = 1,
    ) : RemoteTextAnimation<Float>(
        valueType = "0.${"0".repeat(floatPoint.coerceIn(1, 3))}",
        from = from,
        to = to,
        duration = duration
    )

    class DecimalTextAnimation (
        override val from: Int,
        override val to: Int,
        override val duration: Int,
    ) : RemoteTextAnimation<Int>(valueType = "#,###", from = from, to = to, duration = duration)

    class ColorAnimation (
        val from: Color,
        val to: Color,
    ) : RemoteAnimation()

    class WidthAnimation (
        val from: Dp,
        val to: Dp,
        val duration: Int,
    ) : RemoteAnimation()

    class PropertyAnimation (
        val animResId: Int,
    ) : RemoteAnimation()

    /**
     * Subclasses override from, to and duration with concrete types, and animType defaults to
     * "decimal_text", which both text subclasses keep.
     */
    abstract class RemoteTextAnimation<T>(
        val animType : String = "decimal_text",
        val valueType : String,
        open val from: T,
        open val to: T,
        open val duration: Int,
    ): RemoteAnimation()

    class DrawableAnimation(
        val start: Boolean
    ) : RemoteAnimation() {
        /**
         * Only the secondary constructors set this, to either an Int resource id or a Uri, so the
         * runtime type of resValue depends on which constructor was used.
         */
        private lateinit var _resValue:  Any
        val resValue: Any
            get() = _resValue

        constructor(start: Boolean, drawableResId: Int = 0) : this(start){
            _resValue = drawableResId
        }

        constructor(start: Boolean, uri: Uri) : this(start){
            _resValue = uri
        }

    }
}
