/*
 * When the system property debug.layout.glance reads "true", these helpers overlay layout
 * diagnostics on widgets. Glance boxes get a tinted grid drawable behind them and an optional tag
 * label, while Compose modifiers draw quarter grid lines and a centered label over their content.
 * When the property is off, the Glance path emits a plain Box, or bare content if debugOnly is
 * set, and the Compose path returns the modifier unchanged. Colors are random on each call, and
 * labels use the complementary hue for contrast. getCallers formats stack frames as text.
 */
package androidx.glance.oneui.template.utils

import android.annotation.SuppressLint
import android.graphics.Paint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.keepColor
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.layout.wrapContentSize
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.component.glance.GlanceText
import androidx.glance.text.FontWeight
import androidx.glance.unit.ColorProvider
import androidx.glance.unit.Dimension

object Debug {

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun isDebugLayoutGlanceEnabled(): Boolean = try {
        // SystemProperties is reached by reflection, and any exception along the way, such as a
        // missing class or method, makes the check report false.
        val systemProperties = Class.forName("android.os.SystemProperties")
        val get = systemProperties.getMethod("get", String::class.java)
        // The null receiver works because get is a static method.
        val property = get.invoke(null, "debug.layout.glance") as String
        property == "true"
    } catch (e: Exception) {
        false
    }

    /**
     * Math.random() is below 1, so each channel truncates to a value from 0 to 255.
     */
    private fun getRandomColor() =
        android.graphics.Color.rgb((256 * Math.random()).toInt(), (256 * Math.random()).toInt(), (256 * Math.random()).toInt())

    @Composable
    private fun fillGrid(content: @Composable () -> Unit) {
        // The grid drawable is tinted with a random color at half alpha, and CenterEnd places
        // every child, including the tag, at the right-center.
        @Suppress("VulnerableUnboundedDimension")
        Box(
            modifier = GlanceModifier
                .background(
                    AndroidResourceImageProvider(R.drawable.grid),
                    colorFilter = ColorFilter.tint(ColorProvider(Color(getRandomColor()).copy(alpha = 0.5f)))
                )
                .keepColor(true),
            contentAlignment = Alignment.CenterEnd
        ) {
            content()
        }
    }

    private fun getComplementaryColor(color: Int): Int {
        val hsv = FloatArray(3)
        android.graphics.Color.colorToHSV(color, hsv)

        // Rotating the hue by 180 degrees picks the opposite color, so a hue of 300 becomes 480 %
        // 360 = 120.
        hsv[0] = (hsv[0] + 180) % 360

        // The alpha of 220 out of 255 keeps the label background mostly opaque.
        return android.graphics.Color.HSVToColor(220, hsv)
    }

    @Composable
    fun debugBox(
        modifier: GlanceModifier = GlanceModifier,
        alignment: Alignment = Alignment.TopStart,
        tag: String? = null,
        debugOnly: Boolean = false,
        content: @Composable () -> Unit
    ) {
        if (isDebugLayoutGlanceEnabled()) {
            // The check is true when the modifier has both a width and a height that are fill,
            // wrap or dp. In that case the grid box wraps a separately sized inner box; otherwise
            // the grid background is appended to the caller's own modifier.
            if (modifier.hasFillMaxSize()) {
                fillGrid {
                    Box(
                        modifier = modifier,
                        contentAlignment = alignment,
                    ) {
                        content()
                    }
                    // The tag is a sibling of the inner box, so CenterEnd in fillGrid places it at
                    // the right edge rather than inside the content.
                    tag?.apply { addDebugText(tag) }
                }
            } else {
                @Suppress("VulnerableUnboundedDimension")
                Box(
                    modifier = modifier
                        .background(
                            AndroidResourceImageProvider(R.drawable.grid),
                            colorFilter = ColorFilter.tint(ColorProvider(Color(getRandomColor()).copy(alpha = 0.5f)))
                        )
                        .keepColor(true),
                    contentAlignment = alignment
                ) {
                    content()
                    tag?.apply { addDebugText(tag) }
                }
            }
        } else if (debugOnly) {
            // With debugOnly set and the property off, no Box is emitted, so modifier and
            // alignment are ignored.
            content()
        } else {
            Box(
                modifier = modifier,
                contentAlignment = alignment
            ) {
                content()
            }
        }
    }

    @Composable
    private fun addDebugText(text: String) {
        // The text takes this color at half alpha over a background of its complementary color.
        val color = getRandomColor()
        @Suppress("VulnerableUnboundedDimension")
        androidx.glance.layout.Box(
            modifier = GlanceModifier
                .background(Color(getComplementaryColor(color)))
                .wrapContentSize()
                .keepColor(true),
        ) {
            GlanceText(
                textData = TextData(text = text),
                textSize = 8f,
                fontWeight = FontWeight.Normal,
                textColor = ColorProvider(Color(color).copy(alpha = 0.5f)),
                modifier = GlanceModifier.keepColor(true),
            )
        }
    }

    private fun drawText(content: ContentDrawScope, debugText: String, size: Float) {
        val drawCtx = content.drawContext
        val canvas = drawCtx.canvas
        val color = getRandomColor()
        val nativePaint = Paint().apply {
            this.color = color
            textSize = size
            textAlign = Paint.Align.CENTER
        }
        val textWidth = nativePaint.measureText(debugText)
        val centerX = content.size.width / 2
        // Ascent is negative and descent positive, so subtracting their average shifts the
        // baseline to center the glyphs. With height 100, ascent -10 and descent 3, centerY = 50 +
        // 3.5 = 53.5.
        val centerY = (content.size.height / 2) - ((nativePaint.descent() + nativePaint.ascent()) / 2)

        // The rectangle spans the measured text width around centerX and runs from baseline plus
        // ascent to baseline plus descent, which is 43.5 to 56.5 in the example above.
        val backgroundRect = Rect(
            centerX - textWidth / 2,
            centerY + nativePaint.ascent(),
            centerX + textWidth / 2,
            centerY + nativePaint.descent()
        )

        val rectPaint = androidx.compose.ui.graphics.Paint().apply {
            this.color = Color(getComplementaryColor(color))
        }

        // The rectangle is drawn before the text so the text stays on top.
        canvas.drawRect(backgroundRect, rectPaint)
        canvas.nativeCanvas.drawText(
            debugText,
            centerX,
            centerY,
            nativePaint
        )
    }

    private fun drawGrid(content: ContentDrawScope) {
        val color = getRandomColor()
        // Five fractions give lines on both edges and at each quarter, so a width of 200 yields x
        // = 0, 50, 100, 150, 200.
        val lines = listOf(0.0F, 0.25F, 0.5F, 0.75F, 1.0F)
        val width = lines.map { content.size.width * it }
        val height = lines.map { content.size.height * it }
        width.forEach {
            content.drawLine(
                color = Color(color),
                start = Offset(x = it, y = 0f),
                end = Offset(x = it, y = content.size.height),
                strokeWidth = 1f
            )
        }
        height.forEach {
            content.drawLine(
                color = Color(color),
                start = Offset(x = 0f, y = it),
                end = Offset(x = content.size.width, y = it),
                strokeWidth = 1f
            )
        }
    }

    fun Modifier.debugBox(debugText: String? = null): Modifier {
        // The property is read once, when the modifier is built, not on each draw.
        return if (!isDebugLayoutGlanceEnabled()) {
            this
        } else {
            then(
                Modifier.drawWithContent {
                    // Drawing the content first lets the grid and label overlay it.
                    drawContent()
                    drawGrid(this)
                    debugText?.apply {
                        // 8.dp is converted to pixels with the draw scope's density.
                        drawText(this@drawWithContent, debugText, 8.dp.toPx())
                    }
                }
            )
        }
    }

    /** The Compose previews' form: Debug.debugBox(modifier, text). */
    @JvmName("debugBoxOf")
    fun debugBox(modifier: Modifier, debugText: String?): Modifier = modifier.debugBox(debugText)

    private fun GlanceModifier.hasFillMaxSize(): Boolean {
        // Width and height are checked as separate any scans, so the two may come from different
        // modifiers in the chain.
        return any {
            it is WidthModifier && (it.width == Dimension.Fill || it.width == Dimension.Wrap || it.width is Dimension.Dp)
        } && any {
            it is HeightModifier && (it.height == Dimension.Fill || it.height == Dimension.Wrap || it.height is Dimension.Dp)
        }
    }

    fun getCallers(depth: Int): String {
        val stackTrace = Thread.currentThread().stackTrace
        val caller = StringBuilder()

        // A depth of zero or less yields an empty string; otherwise each frame is followed by a
        // space.
        for (i in 0..<depth) {
            caller.append(getCaller(stackTrace, i)).append(" ")
        }

        return caller.toString()
    }

    private fun getCaller(callStack: Array<StackTraceElement>, depth: Int): String {
        // Index depth + 4 skips the first four frames, so depth 0 reads frame 4. Past the end of
        // the stack, a placeholder is returned instead of throwing.
        return if (depth + 4 >= callStack.size) {
            "<bottom of call stack>"
        } else {
            val entry = callStack[depth + 4]
            "${entry.className}.${entry.methodName}:${entry.lineNumber}"
        }
    }
}
