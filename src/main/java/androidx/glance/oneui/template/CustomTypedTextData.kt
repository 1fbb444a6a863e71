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
 * Text data whose drawing is left to the subclass through CustomContent. The arguments TypedTextData
 * takes go to it; size, lineSpacing, italic and extraSpacing have no place there and are not kept.
 * Only text and lineSpacing have no default, so callers must always supply both.
 */
abstract class CustomTypedTextData(
    text: String?,
    size: Int = 0,
    lineSpacing: Int,
    colorProvider: ColorProvider? = null,
    textAlign: TextAlign = TextAlign.Start,
    decoration: TextDecoration? = null,
    textDirection: TextDirection = TextDirection.defaultTextDirection,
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
    textResId = 0,
    textType = TextType.Unknown,
    textColor = colorProvider,
    textAlign = textAlign,
    textDecoration = decoration,
    textDirection = textDirection,
    fontFamily = fontFamily,
    maxLines = maxLines,
    enabled = enabled,
    hasShadow = false,
    textShadowStyle = textShadowStyle,
    contentDescription = description,
    animation = animation,
    keepColor = keepColor,
    textVerticalAlign = verticalAlign,
) {

    /**
     * Subclasses implement this composable to draw the text, and the data to draw is passed in as
     * an argument.
     */
    @Composable
    abstract fun CustomContent(data: CustomTypedTextData)

}
