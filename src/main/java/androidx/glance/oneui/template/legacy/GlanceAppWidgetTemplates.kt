/*
 * Builds the pieces of compact widget templates: square or sized icons with an optional drop
 * shadow, themed progress indicators, styled single-style text, and the fixed-size container
 * modifier. Every icon overload ends in the ImageData/width/height variant, and size classes are
 * turned into dp by the private iconSize helper. The TextType overload of TemplateText picks a
 * size and weight, then calls the full-parameter TemplateText. Colors come from GlanceTheme, while
 * shadow and widget size come from LocalTemplateState and LocalWidgetSize, so output depends on
 * what the surrounding composition provides.
 */
package androidx.glance.oneui.template.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.appwidget.ArcProgressIndicator
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.LinearProgressIndicator
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentSize
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.LocalTemplateState
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.ProgressType
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.component.ErrorBox
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.maybeClickable
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontFamily
import androidx.glance.text.FontStyle
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

@Composable
fun TemplateIcon(icon: ImageData, iconSize: IconSize) {
    // The one dp value from the size class is used as both width and height, so the icon is
    // square; for example IconSize.Medium gives a 25.dp by 25.dp icon.
    iconSize(iconClass = iconSize).let {
        TemplateIcon(icon = icon, width = it, height = it)
    }
}

@Composable
fun TemplateIcon(provider: ImageProvider, contentDescription: String, iconSize: IconSize) {
    // Wraps the provider and description into ImageData, then sizes it the same square way as the
    // overload above.
    iconSize(iconClass = iconSize).let {
        TemplateIcon(ImageData(provider, contentDescription), it, it)
    }
}

@Composable
fun TemplateIcon(icon: ImageData, width: Dp, height: Dp) {
    // The outer Box fixes the slot to the requested size, and the optional shadow and the icon are
    // stacked inside it.
    Box(
        modifier = GlanceModifier
            .width(width)
            .height(height)
    ) {
        // The shadow layer is drawn only when the current template state turns it on; otherwise
        // just the plain icon appears.
        if (LocalTemplateState.current.showShadow) {
            // Translucent black copy of the icon, shifted down to act as a shadow
            val color = ColorFilter.tint(ColorProvider(Color(0x1A000000)))
            // Top padding of 0.5.dp pushes the tinted copy slightly down, so it peeks out below
            // the real icon.
            Box(
                modifier = GlanceModifier
                    .wrapContentSize()
                    .padding(top = 0.5.dp)
            ) {
                Image(
                    provider = icon.imageProvider,
                    contentDescription = "",
                    modifier = GlanceModifier
                        .width(width)
                        .height(height),
                    colorFilter = color
                )
            }
        }

        // Drawn after the shadow so it sits on top, and this is the layer that carries the
        // caller's content description.
        Image(
            provider = icon.imageProvider,
            contentDescription = icon.contentDescription,
            modifier = GlanceModifier
                .width(width)
                .height(height)
        )
    }
}

@Composable
fun TemplateIcon(
    provider: ImageProvider,
    contentDescription: String,
    width: Dp,
    height: Dp
) {
    // Packs the provider and description into ImageData and forwards the explicit width and height
    // unchanged.
    TemplateIcon(ImageData(provider, contentDescription), width, height)
}

@Suppress("UNREACHABLE_CODE")
@Composable
fun TemplateProgressIndicator(
    progress: Float,
    progressType: ProgressType = ProgressType.Circular
) {
    // The filled part uses onPrimary and the track uses primary, so the indicator follows the
    // active GlanceTheme.
    val color = GlanceTheme.colors.onPrimary
    val backgroundColor = GlanceTheme.colors.primary
    when (progressType) {
        ProgressType.Linear -> {
            // Stretches to the full width of its parent with a fixed 6.dp thickness.
            LinearProgressIndicator(
                progress = progress,
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(6.dp),
                color = color,
                backgroundColor = backgroundColor
            )
        }

        ProgressType.Circular -> {
            // Fixed 48.dp square, independent of the widget size.
            CircularProgressIndicator(
                progress = progress,
                modifier = GlanceModifier.size(48.dp),
                color = color,
                backgroundColor = backgroundColor
            )
        }

        ProgressType.Arc -> {
            // Fixed 46.dp square.
            ArcProgressIndicator(
                progress = progress,
                modifier = GlanceModifier.size(46.dp),
                color = color,
                backgroundColor = backgroundColor
            )
        }

        else -> {
            // Any ProgressType not matched above shows an error box naming the value instead of an
            // indicator.
            ErrorBox("ProgressType=$progressType")
        }
    }
}

@Composable
fun TemplateText(
    text: String,
    textColor: ColorProvider,
    textSize: TextUnit,
    textAlign: TextAlign = TextAlign.Left,
    textDecoration: TextDecoration = TextDecoration.None,
    fontStyle: FontStyle = FontStyle.Normal,
    fontWeight: FontWeight = FontWeight.SemiBold,
    fontFamily: FontFamily = FontFamily.Sec,
    maxLines: Int = 1
) {
    // Only the number from textSize is kept, so a caller passing 12.sp gets a font size of 12 in
    // the unit set below.
    Text(
        text = text,
        style = TextStyle(
            color = textColor,
            fontSize = textSize.value.sp,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            textAlign = textAlign,
            textDecoration = textDecoration,
            fontFamily = fontFamily,
            // The size value is applied in dp rather than sp
            fontSizeUnit = ComplexUnit.DP
        ),
        maxLines = maxLines
    )
}

@Composable
fun TemplateText(
    text: String,
    textType: TextType,
    textColor: ColorProvider,
    fontFamily: FontFamily = FontFamily.Sec,
    maxLines: Int = 1
) {
    // Body, Label and any other type share 12.sp; only Display, Title and Headline are larger.
    val textSize = when (textType) {
        TextType.Display -> 16.sp //16sp
        TextType.Title -> 15.sp // 15sp
        TextType.Headline -> 13.sp // 13sp
        TextType.Body -> 12.sp // 12sp
        TextType.Label -> 12.sp // 12sp
        else -> 12.sp
    }

    // Only Label is regular weight; Body and any unmatched type fall through to SemiBold.
    val fontWeight = when (textType) {
        TextType.Display -> FontWeight.SemiBold // non-regular
        TextType.Title -> FontWeight.SemiBold // non-regular
        TextType.Headline -> FontWeight.SemiBold // non-regular
        TextType.Label -> FontWeight.Normal // regular
        else -> FontWeight.SemiBold
    }

    // Alignment, decoration and style are always left, none and normal on this path; callers
    // needing others must use the full overload.
    TemplateText(
        text = text,
        textColor,
        textSize,
        TextAlign.Left,
        TextDecoration.None,
        FontStyle.Normal,
        fontWeight,
        fontFamily,
        maxLines
    )
}

@Composable
fun createTopLevelModifier(
    action: Action? = null,
    contentDescription: String? = null
): GlanceModifier {
    // A Tiny widget gets a 56.dp by 56.dp square; every other size is 124.dp wide at the same
    // 56.dp height.
    val widgetSize = LocalWidgetSize.current
    val widgetWidth = when (widgetSize) {
        AppWidgetSize.Tiny -> 56.dp
        else -> 124.dp
    }
    val widgetHeight = 56.dp

    // Background, 12.dp rounded corners and the fixed size come first, then the optional
    // description and click action are passed to their helpers.
    val modifier: GlanceModifier =
        GlanceModifier
            .appWidgetBackground()
            .background(GlanceTheme.colors.background)
            .cornerRadius(12.dp)
            .size(widgetWidth, widgetHeight)
            .contentDescription(contentDescription)
            .maybeClickable(action)

    return modifier
}

/**
 * Size classes not listed fall back to 16.dp, the smallest value here.
 */
private fun iconSize(iconClass: IconSize): Dp {
    return when (iconClass) {
        IconSize.ExtraSmall -> 19.dp
        IconSize.Small -> 21.dp
        IconSize.Medium -> 25.dp
        IconSize.Large -> 30.dp
        IconSize.ExtraLarge -> 40.dp
        else -> 16.dp
    }
}
