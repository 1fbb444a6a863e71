/*
 * Hosts Android TextViews inside Compose through AndroidView and styles them from TextData and
 * TextSize. The public ComposeText overloads turn a dp float, a size resource, a TextUnit or a
 * percentage of the LocalSize box into a TextSize. They all delegate to the internal ComposeText,
 * which creates a single TextView. ComposeTextList inflates a horizontal LinearLayout and fills
 * its children from parallel lists. Both paths run updateTextView in the AndroidView factory and
 * again in update, so recomposition restyles the same views.
 */
package androidx.glance.oneui.template.component.compose

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.children
import androidx.glance.LocalSize
import androidx.glance.appwidget.R
import androidx.glance.appwidget.translators.getProperFontFamilyWhenSemiBold
import androidx.glance.appwidget.util.FontUtils
import androidx.glance.appwidget.util.dpToPx
import androidx.glance.oneui.template.R.layout
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.utils.convert
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.text.TextAlign
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextDirection
import androidx.glance.text.TextPercentData
import androidx.glance.text.TextVerticalAlign
import androidx.glance.unit.ColorProvider

/**
 * The four lists are read by the same index, so textSizes, textColors and paddings must be at
 * least as long as textList. Text items beyond the number of children in the inflated layout are
 * never shown.
 */
@Composable
fun ComposeTextList(
        textList: List<TypedTextData>,
        textSizes: List<TextSize>,
        textColors: List<androidx.compose.ui.graphics.Color>,
        paddings: List<DpRect>,
        equalDivision: Boolean = false
) {
    // For an empty textList this is -1, so every child takes the GONE branch.
    val lastIndex: Int = textList.size - 1
    val context: Context = LocalContext.current
    // Converts the dp paddings to pixels; toInt truncates, so 5dp at density 2.75 gives 13.75 and
    // becomes a 13px margin.
    val density: Float = context.resources.displayMetrics.density
    // Only the equal-division layout is stretched to full width; otherwise the view keeps its own
    // measured size.
    val modifier: Modifier =
            if (equalDivision) Modifier.fillMaxWidth().wrapContentHeight() else Modifier
    // The factory builds the layout once, and update repeats the same per-child work on later
    // recompositions, so both blocks must stay in step.
    AndroidView(
            factory = { ctx: Context ->
                val linearLayout: LinearLayout =
                        LayoutInflater.from(ctx)
                                .inflate(
                                        if (equalDivision) layout.horizontal_text_list_layout_equal_division
                                        else layout.horizontal_text_list_layout,
                                        null,
                                ) as
                                LinearLayout

                var index: Int = 0
                for (textView: View in linearLayout.children) {
                    // The index advances for every child, TextView or not, so a non-TextView child
                    // uses up a data slot.
                    if (textView is TextView && index <= lastIndex) {
                        updateTextView(
                                textView,
                                textList[index],
                                textSizes[index],
                                textColors[index],
                        )
                        // Only the left and right edges of the DpRect become start and end
                        // margins; top and bottom are ignored.
                        val padding: DpRect = paddings[index]
                        val params: LinearLayout.LayoutParams =
                                textView.getLayoutParams() as LinearLayout.LayoutParams
                        params.marginStart = (padding.left.value * density).toInt()
                        params.marginEnd = (padding.right.value * density).toInt()
                        textView.layoutParams = params
                        // Visibility is set explicitly because a reused child may have been hidden
                        // by an earlier, shorter list.
                        textView.setVisibility(View.VISIBLE)
                    } else {
                        textView.setVisibility(View.GONE)
                    }
                    index += 1
                }

                linearLayout
            },
            update = {
                var index: Int = 0
                for (textView: View in it.children) {
                    // Same mapping as the factory. It uses the lists captured in this composition,
                    // so a longer list can show children that were hidden before.
                    if (textView is TextView && index <= lastIndex) {
                        updateTextView(
                                textView,
                                textList[index],
                                textSizes[index],
                                textColors[index],
                        )
                        val padding: DpRect = paddings[index]
                        val params: LinearLayout.LayoutParams =
                                textView.getLayoutParams() as LinearLayout.LayoutParams
                        params.marginStart = (padding.left.value * density).toInt()
                        params.marginEnd = (padding.right.value * density).toInt()
                        textView.layoutParams = params
                        textView.setVisibility(View.VISIBLE)
                    } else {
                        textView.setVisibility(View.GONE)
                    }
                    index += 1
                }
            },
            modifier = modifier,
    )
}

/**
 * The float is taken as dp, so the text ignores the user's font scale.
 */
@Composable
fun ComposeText(
        textData: TextData,
        textSize: Float,
        fontWeight: FontWeight,
        textColor: ColorProvider,
        modifier: Modifier = Modifier,
) {
    ComposeText(
            textData = textData,
            textSize = TextSize(textSize, ComplexUnit.DP, fontWeight),
            textColor = textColor,
            modifier = modifier,
    )
}

/**
 * The size comes from the resource through TextSize. A maxFontScale of 0 means no cap is applied
 * in updateTextView.
 */
@Composable
fun ComposeText(
        textData: TextData,
        textSizeId: Int,
        unit: ComplexUnit,
        fontWeight: FontWeight,
        textColor: ColorProvider,
        modifier: Modifier = Modifier,
        maxFontScale: Float = 0.0f,
) {
    ComposeText(
            textData = textData,
            textSize =
                    TextSize(
                            context = LocalContext.current,
                            sizeResId = textSizeId,
                            unit = unit,
                            fontWeight = fontWeight,
                            maxFontScale = maxFontScale,
                    ),
            textColor = textColor,
            modifier = modifier,
    )
}

/**
 * Only the TextUnit's numeric value is kept, and it is always treated as sp whatever unit it
 * carried.
 */
@Composable
fun ComposeText(
        textData: TextData,
        textSize: TextUnit,
        fontWeight: FontWeight,
        textColor: ColorProvider,
        modifier: Modifier = Modifier,
        maxFontScale: Float = 0.0f,
) {
    ComposeText(
            textData = textData,
            textSize =
                    TextSize(
                            textSize.value,
                            ComplexUnit.SP,
                            fontWeight,
                            maxFontScale,
                    ),
            textColor = textColor,
            modifier = modifier,
    )
}

/**
 * Every overload ends here. The color is converted once per composition, and the full styling runs
 * in both factory and update.
 */
@Composable
internal fun ComposeText(
        textData: TextData,
        textSize: TextSize,
        textColor: ColorProvider,
        modifier: Modifier = Modifier,
) {
    val currColor = textColor.convert()
    AndroidView(
            factory = { ctx ->
                TextView(ctx).apply { updateTextView(this, textData, textSize, currColor) }
            },
            update = { it: TextView -> updateTextView(it, textData, textSize, currColor) },
            modifier = modifier,
    )
}

/**
 * The font size is fitted to a fraction of the LocalSize box. For example, a 200x100dp box with
 * widthPercent 0.5 and heightPercent 0.3 gives a 100x30dp area searched between 1dp and maxSize.
 * Unlike the public percent overload, it passes no autoResize and no percentData, and adds no
 * height modifier.
 */
@Composable
internal fun ComposeAutoText(
        modifier: Modifier = Modifier,
        textData: TextData,
        percentData: TextPercentData,
        fontWeight: FontWeight,
        textColor: ColorProvider,
) {
    val currentContext: Context = LocalContext.current

    // Uses the same precedence as updateTextView, so the text measured is the text displayed.
    val text: String =
            if (textData.textResId != 0) {
                currentContext.resources.getString(textData.textResId)
            } else {
                // A null text is measured as an empty string.
                textData.text ?: ""
            }
    val boxSize: DpSize = LocalSize.current
    val fontSizeByDp =
            FontUtils.autoTextSizeByDp(
                    context = currentContext,
                    text = text,
                    viewWidth = Dp(boxSize.width.value * percentData.widthPercent),
                    viewHeight = Dp(boxSize.height.value * percentData.heightPercent),
                    minFontSize = 1.0f,
                    maxFontSize = percentData.maxSize,
            )

    ComposeText(
            textData = textData,
            textSize = TextSize(fontSizeByDp.value, ComplexUnit.DP, fontWeight),
            textColor = textColor,
            modifier = modifier,
    )
}

/**
 * Besides fitting the size, this overload passes percentData into TextSize, so updateTextView also
 * turns on TextView autosizing.
 */
@Composable
fun ComposeText(
        modifier: Modifier = Modifier,
        textData: TextData,
        percentData: TextPercentData,
        fontWeight: FontWeight,
        textColor: ColorProvider,
) {
    val currentContext: Context = LocalContext.current
    val boxSize: DpSize = LocalSize.current
    // A non-zero resource id wins over text, matching what the TextView displays.
    val fontSizeByDp: Float =
            FontUtils.autoTextSizeByDp(
                    context = currentContext,
                    text = if (textData.textResId != 0) currentContext.resources.getString(textData.textResId) else textData.text ?: "",
                    viewWidth = Dp(boxSize.width.value * percentData.widthPercent),
                    viewHeight = Dp(boxSize.height.value * percentData.heightPercent),
                    minFontSize = 1.0f,
                    maxFontSize = percentData.maxSize,
                    autoResize = percentData.autoResize,
            ).value

    // The height is fixed to the same fraction used for fitting, for example 100dp × 0.3 = 30dp,
    // which keeps the autosize bounds consistent with the measured area.
    ComposeText(
            textData = textData,
            textSize =
                    TextSize(fontSizeByDp, ComplexUnit.DP, fontWeight, percentData = percentData),
            textColor = textColor,
            modifier =
                    modifier.height(
                            Dp(boxSize.height.value * percentData.heightPercent)
                    ),
    )
}

/**
 * Left and Right map to the text start and end, which follow the paragraph's direction. Start and
 * End follow the view's layout direction. Any other value falls back to text start.
 */
private fun convertTextAlign(textAlign: TextAlign): Int {
    return when (textAlign) {
        TextAlign.Left -> android.view.View.TEXT_ALIGNMENT_TEXT_START
        TextAlign.Right -> android.view.View.TEXT_ALIGNMENT_TEXT_END
        TextAlign.Center -> android.view.View.TEXT_ALIGNMENT_CENTER
        TextAlign.Start -> android.view.View.TEXT_ALIGNMENT_VIEW_START
        TextAlign.End -> android.view.View.TEXT_ALIGNMENT_VIEW_END
        else -> android.view.View.TEXT_ALIGNMENT_TEXT_START
    }
}

/**
 * Sets each property from the arguments on every call so a reused view follows the newest data. If
 * both the resource id and the text are absent, the previous text stays, and a shadow or autosize
 * set earlier is not undone here.
 */
@SuppressLint("RestrictedApi")
private fun updateTextView(
        textView: TextView,
        textData: TextData,
        textSize: TextSize,
        textColor: Color
) {
    // A resource id takes precedence over the literal text.
    if (textData.textResId != 0) {
        textView.setText(textData.textResId)
    } else if (textData.text != null) {
        textView.setText(textData.text)
    }
    textView.setTextColor(textColor.toArgb())

    // Disabled text is drawn at 60% opacity instead of being hidden.
    textView.alpha = if (textData.enabled) 1.0f else 0.6f

    // DP sizes come from a float resource when sizeResId is non-zero, otherwise from size. They
    // are applied in dip, so they do not grow with the system font scale.
    if (textSize.unit == ComplexUnit.DP) {
        val sizeInGlanceTextUnit: Float =
                if (textSize.sizeResId != 0) {
                    textView.context.resources.getFloat(textSize.sizeResId)
                } else {
                    textSize.size
                }
        textView.setTextSize(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                sizeInGlanceTextUnit
        )
    } else {
        // Above the allowed font scale the size is fixed in dp at the capped scale
        if (textSize.maxFontScale != 0.0f &&
                        textView.context.resources.configuration.fontScale > textSize.maxFontScale) {
            // For example, size 14 with maxFontScale 1.3 under a system scale of 1.5 becomes
            // 18.2dp. Plain 14sp would render as 21dp.
            val sizeInGlanceTextUnit: Float =
                    if (textSize.sizeResId != 0) {
                        textView.context.resources.getFloat(textSize.sizeResId)
                    } else {
                        textSize.size
                    }
            textView.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_DIP,
                    sizeInGlanceTextUnit * textSize.maxFontScale
            )
        } else {
            // At or below the cap, or with no cap (0), the size is applied in sp and scales with
            // the user's font setting.
            val sizeInGlanceTextUnit: Float =
                    if (textSize.sizeResId != 0) {
                        textView.context.resources.getFloat(textSize.sizeResId)
                    } else {
                        textSize.size
                    }
            textView.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_SP,
                    sizeInGlanceTextUnit
            )
        }
    }

    // The default direction resolves from the first strong character; any other value follows the
    // locale.
    textView.setTextDirection(
        if (textData.textDirection == TextDirection.defaultTextDirection) android.view.View.TEXT_DIRECTION_FIRST_STRONG
        else android.view.View.TEXT_DIRECTION_LOCALE
    )

    // Weight picks a style. SemiBold depends on the font family through a helper, and unknown
    // weights fall back to Medium.
    textView.setTextAppearance(
            when (textSize.fontWeight) {
                FontWeight.Normal -> R.style.Glance_AppWidget_TextAppearance_Normal
                FontWeight.SemiBold ->
                        getProperFontFamilyWhenSemiBold(textData.fontFamily)
                FontWeight.Bold -> R.style.Glance_AppWidget_TextAppearance_Bold
                else -> R.style.Glance_AppWidget_TextAppearance_Medium
            }
    )

    textView.textAlignment = convertTextAlign(textData.textAlign)

    // Strike-through and underline are cleared first so a reused view does not keep an old
    // decoration. At most one of the two is then added back.
    textView.paintFlags = textView.paintFlags and
            (android.graphics.Paint.STRIKE_THRU_TEXT_FLAG or android.graphics.Paint.UNDERLINE_TEXT_FLAG).inv()
    if (textData.textDecoration != null &&
                    textData.textDecoration == TextDecoration.LineThrough) {
            textView.paintFlags = textView.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        } else if (textData.textDecoration != null &&
                            textData.textDecoration == TextDecoration.Underline) {
            textView.paintFlags = textView.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
        }
    // Text that overflows maxLines is cut and ends with an ellipsis.
    textView.setMaxLines(textData.maxLines)
    textView.setEllipsize(TextUtils.TruncateAt.END)

    // The shadow radius, offset and color all come from textShadowStyle.
    if (textData.hasShadow) {
        textView.setShadowLayer(
                textData.textShadowStyle.radius,
                textData.textShadowStyle.dx,
                textData.textShadowStyle.dy,
                textData.textShadowStyle.color.toArgb()
        )
    }

    // Percent-sized text shrinks uniformly from the category's max size down to 1dp
    textSize.percentData?.let {
        // A category's maxSize is preferred over the percent data's own. The bounds are converted
        // to pixels, with a step of 1 and unit 0, which is TypedValue.COMPLEX_UNIT_PX. Autosizing
        // then overrides the size set above.
        val maxSize: Float = it.textCategory?.maxSize ?: it.maxSize
        textView.setAutoSizeTextTypeUniformWithConfiguration(
                dpToPx(textView.context, Dp(1.0f)),
                dpToPx(textView.context, Dp(maxSize)),
                1,
                0
        )
    }

    // Unknown vertical alignments fall back to top.
    val textAlign: Int =
        when (textData.textVerticalAlign) {
            TextVerticalAlign.Top -> android.view.Gravity.TOP
            TextVerticalAlign.Center -> android.view.Gravity.CENTER_VERTICAL
            TextVerticalAlign.Bottom -> android.view.Gravity.BOTTOM
            else -> android.view.Gravity.TOP
        }
    // Gravity carries only the vertical bits, and horizontal placement is left to the
    // textAlignment set above.
    textView.gravity = textAlign
}
