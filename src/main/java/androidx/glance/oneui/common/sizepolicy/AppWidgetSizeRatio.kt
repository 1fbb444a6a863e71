package androidx.glance.oneui.common.sizepolicy

import android.util.Size
import android.util.SizeF

/** A size class's range as fractions of the screen: [min] to [max] of its width and height. */
public class AppWidgetSizeRatio(private val min: SizeF, private val max: SizeF) {
    public fun toDp(screenSize: Size): Pair<SizeF, SizeF> =
        Pair(
            SizeF(min.width * screenSize.width, min.height * screenSize.height),
            SizeF(max.width * screenSize.width, max.height * screenSize.height)
        )

    public fun checkFitInSizeRange(width: Float, height: Float, screenSize: Size): Boolean {
        val (from, to) = toDp(screenSize)
        return width in from.width..to.width && height in from.height..to.height
    }
}

/** The level just above [level], so that a range starts where the one below it ends. */
internal fun increase(level: Float): Float = level + 0.001f
