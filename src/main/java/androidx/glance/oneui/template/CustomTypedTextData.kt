package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.text.FontFamily
import androidx.glance.text.Sec
import androidx.glance.text.TextAlign
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextDirection
import androidx.glance.text.TextShadowStyle
import androidx.glance.text.TextVerticalAlign
import androidx.glance.unit.ColorProvider

/**
 * Text data whose drawing is left to the subclass through CustomContent. Every argument goes
 * unchanged to TypedTextData, with textAlign passed on as alignment. Only text and lineSpacing
 * have no default, so callers must always supply both.
 */
abstract class CustomTypedTextData(
    text: String?,
    size: Int = 0,
    lineSpacing: Int,
    colorProvider: ColorProvider? = null,
    textAlign: TextAlign = TextAlign.Start,
    decoration: TextDecoration? = null,
    textDirection: TextDirection = TextDirection.DefaultTextDirection,
    fontFamily: FontFamily = FontFamily.Sec,
    maxLines: Int = 1,
    enabled: Boolean = true,
    italic: Boolean = false,
    textShadowStyle: TextShadowStyle = TextShadowStyle(),
    description: String? = null,
    animation: RemoteAnimation? = null,
    keepColor: Boolean = false,
    verticalAlign: TextVerticalAlign = TextVerticalAlign.Top,
    extraSpacing: Int = 0,
) : TypedTextData(
    text = text,
    size = size,
    lineSpacing = lineSpacing,
    colorProvider = colorProvider,
    alignment = textAlign,
    decoration = decoration,
    textDirection = textDirection,
    fontFamily = fontFamily,
    maxLines = maxLines,
    enabled = enabled,
    italic = italic,
    textShadowStyle = textShadowStyle,
    description = description,
    animation = animation,
    keepColor = keepColor,
    verticalAlign = verticalAlign,
    extraSpacing = extraSpacing,
) {

    /**
     * Subclasses implement this composable to draw the text, and the data to draw is passed in as
     * an argument.
     */
    @Composable
    abstract fun CustomContent(data: CustomTypedTextData)

}
