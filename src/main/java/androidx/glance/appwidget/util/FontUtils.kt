/*
 * Converts between dp, sp and pixels, and finds an auto-sized font size for text in a given box by
 * laying out a throwaway single-line TextView. The three public methods all call one private
 * helper, passing a font unit (dp or sp), and differ only in how they wrap its result. The helper
 * shrinks the box by a fixed guard and lets the platform's uniform auto-size pick a size between
 * the min and the max. It then derives a line count from how far the one-line text runs.
 */
package androidx.glance.appwidget.util

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.widget.TextViewCompat
import androidx.glance.text.FontFamily
import androidx.glance.text.Sec
import androidx.glance.text.FontWeight
import kotlin.math.ceil

/**
 * The result is truncated toward zero by toInt, so at density 2, 10.5dp gives 21 but 10.3dp gives
 * 20.
 */
fun dpToPx(context: Context, dp: Dp): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.value, context.resources.displayMetrics).toInt()

private fun spToPx(context: Context, sp: TextUnit): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.value, context.resources.displayMetrics).toInt()

private fun pxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

private fun pxToSp(context: Context, px: Float): Float =
    TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, px, context.resources.displayMetrics)

object FontUtils {

    // Subtracted from the view width both when laying out and when counting lines.
    private val TEXT_OVERFLOW_GUARD = 2.dp

    private fun calculateFontSizeAndLineCount(
        context: Context,
        text: String,
        viewWidth: Dp,
        viewHeight: Dp,
        minFontSize: Float,
        maxFontSize: Float,
        fontUnit: Int,
        fontFamily: FontFamily,
        fontWeight: FontWeight,
        autoResize: Boolean,
        maxLines: Int
    ): Pair<Float, Int> {
        val localView =
            android.widget.TextView(context).apply {
                // With auto resizing the text stays on one line but gets maxLines widths, which
                // stands in for wrapping; for example, a 102dp width at density 2 gives 200px, and
                // with maxLines 2 the line may reach 400px.
                val tempViewWidth = dpToPx(context, viewWidth - TEXT_OVERFLOW_GUARD)
                // Without auto resizing the width is the largest size a MeasureSpec can hold
                val maxWidth = if (autoResize) tempViewWidth * maxLines else (1 shl 30) - 1
                // The height is split evenly per line, so the auto-size fits one line's share;
                // 40dp at density 2 with maxLines 2 gives 40px.
                val maxHeight = dpToPx(context, viewHeight) / maxLines
                this.text = text
                ellipsize = android.text.TextUtils.TruncateAt.END
                setTextSize(fontUnit, maxFontSize)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                typeface = Typeface.create(fontFamily.family, fontWeight.value)
                // A single line lets getLineWidth(0) below measure the whole run of the text.
                this.maxLines = 1

                // Min and max are first turned into pixels from the given unit (any unit other
                // than dp is read as sp), and the step is 1px, so the chosen size is a whole pixel
                // count.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    if (fontUnit == TypedValue.COMPLEX_UNIT_DIP) {
                        dpToPx(context, Dp(minFontSize))
                    } else {
                        spToPx(context, minFontSize.sp)
                    },
                    if (fontUnit == TypedValue.COMPLEX_UNIT_DIP) {
                        dpToPx(context, Dp(maxFontSize))
                    } else {
                        spToPx(context, maxFontSize.sp)
                    },
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )

                // Measuring with EXACTLY specs and then laying out runs the auto-size and creates
                // the Layout that is read below.
                measure(
                    View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
                )
                layout(0, 0, measuredWidth, measuredHeight)
            }

        // textSize is in pixels, so it is turned back into the requested unit.
        val fontSize =
            if (fontUnit == TypedValue.COMPLEX_UNIT_DIP) {
                pxToDp(context, localView.getTextSize())
            } else {
                pxToSp(context, localView.textSize)
            }
        val lineWidth = localView.getLayout().getLineWidth(0)
        // The one-line width is divided by one guarded view width, rounded up and capped at
        // maxLines; continuing the example, a 350px line over 200px gives 2, and without auto
        // resizing a much wider line is still capped.
        val lineCount =
            ceil(lineWidth / dpToPx(context, viewWidth - TEXT_OVERFLOW_GUARD)).toInt()
                .let {
                    if (it > maxLines) {
                        maxLines
                    } else {
                        it
                    }
                }

        return Pair(fontSize, lineCount)
    }

    // Returns the size in dp together with the line count.
    fun autoTextSizeAndLineCountByDp(
        context: Context,
        text: String,
        viewWidth: Dp,
        viewHeight: Dp,
        minFontSize: Float,
        maxFontSize: Float,
        fontFamily: FontFamily = FontFamily.Sec,
        fontWeight: FontWeight = FontWeight.Normal,
        autoResize: Boolean = true,
        maxLines: Int = 1
    ): Pair<Dp, Int> {
        val (fontSize, lineCount) =
            calculateFontSizeAndLineCount(
                context,
                text,
                viewWidth,
                viewHeight,
                minFontSize,
                maxFontSize,
                TypedValue.COMPLEX_UNIT_DIP,
                fontFamily,
                fontWeight,
                autoResize,
                maxLines
            )

        return Pair(Dp(fontSize), lineCount)
    }

    // Runs the same dp computation but returns only the size, dropping the line count.
    fun autoTextSizeByDp(
        context: Context,
        text: String,
        viewWidth: Dp,
        viewHeight: Dp,
        minFontSize: Float,
        maxFontSize: Float,
        fontFamily: FontFamily = FontFamily.Sec,
        fontWeight: FontWeight = FontWeight.Normal,
        autoResize: Boolean = true,
        maxLines: Int = 1
    ): Dp {
        val pair =
            calculateFontSizeAndLineCount(
                context,
                text,
                viewWidth,
                viewHeight,
                minFontSize,
                maxFontSize,
                TypedValue.COMPLEX_UNIT_DIP,
                fontFamily,
                fontWeight,
                autoResize,
                maxLines
            )

        val (fontSize, lineCount) = pair
        return Dp(fontSize.dp.value)
    }

    // Passes COMPLEX_UNIT_SP, so the min and max are read as sp and the size comes back as sp,
    // with the line count dropped.
    fun autoTextSizeBySp(
        context: Context,
        text: String,
        viewWidth: Dp,
        viewHeight: Dp,
        minFontSize: Float,
        maxFontSize: Float,
        fontFamily: FontFamily = FontFamily.Sec,
        fontWeight: FontWeight = FontWeight.Normal,
        autoResize: Boolean = true,
        maxLines: Int = 1
    ): TextUnit {
        val (fontSize, lineCount) =
            calculateFontSizeAndLineCount(
                context,
                text,
                viewWidth,
                viewHeight,
                minFontSize,
                maxFontSize,
                TypedValue.COMPLEX_UNIT_SP,
                fontFamily,
                fontWeight,
                autoResize,
                maxLines
            )

        return fontSize.sp
    }
}
