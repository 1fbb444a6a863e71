/*
 * Renders widget text through a family of GlanceText overloads that all end in the one taking a
 * TextData and a TextSize, which picks the color, builds the TextStyle and modifier chain, and
 * emits a Glance Text. The two percent-based entry points first size the text against the current
 * widget size from LocalSize. Each resolves the string (resource id when non-zero, else the text,
 * else empty), scales the widget width and height by the percent fractions, and asks FontUtils for
 * a fitting font size between 1 and a maximum. The remaining overloads only convert a dimension
 * id, a Float in dp or a TextUnit in sp into a TextSize.
 */
package androidx.glance.oneui.template.component.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalRealDataPreviewMode
import androidx.glance.LocalSize
import androidx.glance.appwidget.alpha
import androidx.glance.appwidget.keepColor
import androidx.glance.appwidget.percent.height
import androidx.glance.appwidget.util.FontUtils
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.maybeAnimation
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextPercentData
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * Fits the text into a box that is a fraction of the widget and draws it at the resulting dp size,
 * with no line counting and no container sizing. For example, a 200x100dp widget with widthPercent
 * 0.5 and heightPercent 0.3 gives a 100x30dp box.
 */
@Composable
fun GlanceAutoText(
    modifier: GlanceModifier = GlanceModifier,
    textData: TextData,
    percentData: TextPercentData,
    fontWeight: FontWeight,
    textColor: ColorProvider,
) {
    val context = LocalContext.current
    val isPreview = LocalRealDataPreviewMode.current
    // A resource id of 0 means none. The resolved string is used only for measuring, because the
    // final GlanceText reads the id or text from textData again.
    val text = textData.textResId.takeIf { it != 0 }
        ?.let { context.resources.getString(it) } ?: textData.text ?: ""
    val maxSize = percentData.maxSize
    val widget = LocalSize.current
    val maxWidthDp = (widget.width * percentData.widthPercent)
    val maxHeightDp = (widget.height * percentData.heightPercent)
    // TODO: 이 코드가 성능/메모리에 많이 나쁜지에 대해선 측정을 한번 해볼 필요가 있음
    val textSize = FontUtils.autoTextSizeByDp(
        context = context,
        text = text,
        viewWidth = maxWidthDp,
        viewHeight = maxHeightDp,
        minFontSize = 1f,
        maxFontSize = maxSize
    )

    GlanceText(
        textData = textData,
        textSize = TextSize(
            size = textSize.value,
            unit = ComplexUnit.DP,
            fontWeight = fontWeight,
        ),

        textColor = textColor,
        modifier = modifier
    )
}

/**
 * Works like GlanceAutoText but also gets the minimum line count for the fitted size and sizes the
 * container modifier from that count. The font family, weight and maxLines are passed to the
 * measurement so it matches what is drawn.
 */
@Composable
fun GlanceText(
    modifier: GlanceModifier = GlanceModifier,
    textData: TextData,
    percentData: TextPercentData,
    fontWeight: FontWeight,
    textColor: ColorProvider,
) {
    val context = LocalContext.current
    val isPreview = LocalRealDataPreviewMode.current
    val text = textData.textResId.takeIf { it != 0 }
        ?.let { context.resources.getString(it) } ?: textData.text ?: ""
    val containerTextCategory = percentData.textCategory
    // When a text category is set, its maxSize replaces percentData.maxSize as the upper font
    // bound.
    val containerMaxSizeDp = containerTextCategory?.maxSize ?: percentData.maxSize
    val widget = LocalSize.current
    val maxWidthDp = (widget.width * percentData.widthPercent)
    val maxHeightDp = (widget.height * percentData.heightPercent)

    // TODO: 이 코드가 성능/메모리에 많이 나쁜지에 대해선 측정을 한번 해볼 필요가 있음
    val (textContainerHeightDp, minLineCount) = FontUtils.autoTextSizeAndLineCountByDp(
        context = context,
        text = text,
        viewWidth = maxWidthDp,
        viewHeight = maxHeightDp,
        minFontSize = 1f,
        maxFontSize = containerMaxSizeDp,
        fontFamily = textData.fontFamily,
        fontWeight = fontWeight,
        autoResize = percentData.autoResize,
        maxLines = textData.maxLines
    )

    // 高度为0时不显示文字
    val textSizeDp = if (maxHeightDp == Dp(0f)) Dp(0f) else textContainerHeightDp

    // Only an auto-resize box narrower than full width shrinks its height to the lines actually
    // needed. Other auto-resize text keeps the full percent height, and non-auto text wraps its
    // content.
    val containerHeight =
        if (percentData.widthPercent < 1.0f && percentData.autoResize) {  //auto重置大小 & 宽度小于百分之百
            // 根据增加的行高来计算新的高度值
            val newLineHeight =  (maxHeightDp / textData.maxLines) * minLineCount
            // Height is maxHeight split evenly across maxLines, times the needed lines. For
            // example, 60dp with maxLines 3 and minLineCount 2 gives 40dp. Width is pinned so that
            // wrapping matches the measurement.
            modifier
                .height(newLineHeight)
                .width(maxWidthDp)
        } else {
            if (percentData.autoResize) { //auto重置大小
                modifier
                    .height(maxHeightDp)
            } else {
                modifier
                    .wrapContentSize()
            }
        }

    // In real-data preview mode no measured size is used: TextSize carries only the percent data,
    // and the height modifier takes the percent fraction rather than a dp value.
    if (isPreview) {
        GlanceText(
            textData = textData,
            textSize = TextSize(
                fontWeight = fontWeight,
                percentData = percentData
            ),
            textColor = textColor,
            modifier = modifier.height(percentData.heightPercent)
        )
    } else {
        // percentData is forwarded only with autoResize, so fixed-size text is drawn at the
        // measured dp alone.
        GlanceText(
            textData = textData,
            textSize = TextSize(
                size = textSizeDp.value,
                unit = ComplexUnit.DP,
                fontWeight = fontWeight,
                percentData = if (percentData.autoResize) percentData else null // 如果是auto size 需要携带
            ),
            textColor = textColor,
            modifier = containerHeight
        )
    }
}
/**
 * @param textData Text Data class
 * @param textSize Size of the text
 * @param textColor Color of the text
 */
@Composable
fun GlanceText(
    textData: TextData,
    textSize: TextSize,
    textColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier,
) {
    // The caller's color is used only in the Colorful widget style or when textData asks to keep
    // it. Every other style falls back to the theme's onPrimary.
    val colorProvider = if (LocalWidgetStyle.current == AppWidgetStyle.Colorful || textData.keepColor) {
        textColor
    } else {
        GlanceTheme.colors.onPrimary
    }

    // fontSize is always built with sp whatever the unit. The actual unit, dimension id and
    // percent data travel alongside in the style.
    val parsedTextStyle = TextStyle(
        color = colorProvider,
        fontSize = textSize.size.sp,
        fontWeight = textSize.fontWeight,
        textAlign = textData.textAlign,
        textDecoration = textData.textDecoration,
        fontFamily = textData.fontFamily,
        textDirection = textData.textDirection,
        hasShadow = textData.hasShadow,
        unit = textSize.unit,
        sizeResId = textSize.sizeResId,
        percentData = textSize.percentData,
        verticalAlign = textData.textVerticalAlign,
        textAppearanceResource = textData.textAppearanceResource
    )

    // DP 단위일 때는 maxFontScale 을 적용하지 않음
    val autoMaxFontScale: Float = if (textSize.unit == ComplexUnit.DP) {
        0f
    } else {
        textSize.maxFontScale
    }

    // The chain applies the content description, then the optional animation, then 0.6 alpha for
    // disabled text, and finally the keepColor flag.
    val paramModifier = modifier
        .run {
            contentDescription(
                contentDescription = textData.contentDescription
            )
        }
        .run { maybeAnimation(textData.animation) }
        .alpha(if (textData.enabled) 1f else 0.6f)
        .keepColor(textData.keepColor)

    // A non-zero resource id takes precedence over textData.text. With id 0 and null text nothing
    // is emitted, so no Text node exists for that case.
    if (textData.textResId != 0) {
        Text(
            text = textData.textResId,
            modifier = paramModifier,
            style = parsedTextStyle,
            maxLines = textData.maxLines,
            maxFontScale = autoMaxFontScale
        )
    } else {
        if (textData.text != null) {
            Text(
                text = textData.text,
                modifier = paramModifier,
                style = parsedTextStyle,
                maxLines = textData.maxLines,
                maxFontScale = autoMaxFontScale
            )
        }
    }
}



/**
 *
 * @param textSizeId The ID of the text dimension to show.
 * @param unit The unit of the text size.
 * @param textColor Color of the text
 */
@Composable
fun GlanceText(
    textData: TextData,
    textSizeId: Int,
    unit: ComplexUnit,
    fontWeight: FontWeight,
    textColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier,
    maxFontScale: Float = 0f,
) {
    // Resolves the size from a dimension resource. TextSize receives the context together with the
    // resource id and unit.
    val context = LocalContext.current
    GlanceText(
        textData = textData,
        textSize = TextSize(
            context = context,
            sizeResId = textSizeId,
            unit = unit,
            fontWeight = fontWeight,
            maxFontScale = maxFontScale
        ),
        textColor = textColor,
        modifier = modifier
    )
}

/**
 * @param textSize Size of the text
 * @param textColor Color of the text
 */
@Composable
fun GlanceText(
    textData: TextData,
    textSize: Float,
    fontWeight: FontWeight,
    textColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier,
) {
    // Treats the Float as dp and passes no maxFontScale.
    GlanceText(
        textData = textData,
        textSize = TextSize(
            size = textSize,
            unit = ComplexUnit.DP,
            fontWeight = fontWeight
        ),
        textColor = textColor,
        modifier = modifier
    )
}

/**
 * @param textSize Size of the text
 * @param textColor Color of the text
 */
@Composable
fun GlanceText(
    textData: TextData,
    textSize: TextUnit,
    fontWeight: FontWeight,
    textColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier,
    maxFontScale: Float = 0f
) {
    // Keeps only the numeric value of the TextUnit and tags it SP; maxFontScale defaults to 0f.
    GlanceText(
        textData = textData,
        textSize = TextSize(
            size = textSize.value,
            unit = ComplexUnit.SP,
            fontWeight = fontWeight,
            maxFontScale = maxFontScale
        ),
        textColor = textColor,
        modifier = modifier
    )
}
