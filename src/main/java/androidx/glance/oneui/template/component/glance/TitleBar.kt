/*
 * Renders a widget template's title bar with Glance: a title, an optional subtitle, and a trailing
 * action area. The action area holds either caller-supplied composable content or up to two icon
 * buttons built from ActionButtonData. Spacing and alignment change with the current widget size
 * from LocalWidgetSize, treating WideSmall specially, and with the isSmallTablet check.
 * TitleBarText chooses text size and theme color per text type before handing off to GlanceText.
 */
package androidx.glance.oneui.template.component.glance

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.action.action
import androidx.glance.appwidget.ImageButton
import androidx.glance.appwidget.alpha
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.margin
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.ActionButtonData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TitleBarData
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.layout.TitleBarTextSizes
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.unit.ColorProvider

/**
 * Title bar component for the template
 *
 * @param subtitleContent Custom content for subtitle
 * @param actionContent Custom action button content
 */
@Composable
fun TitleBarData.GlanceContent(
    subtitleContent: (@Composable () -> Unit)?,
    actionContent: (@Composable () -> Unit)?,
) {
    // Nothing is emitted at all when the title bar is hidden, so callers need no check of their
    // own.
    if (!showTitleBar) return

    val widgetSize = LocalWidgetSize.current
    val isWideSmall = widgetSize == AppWidgetSize.WideSmall

    // The end margin depends on what sits at the trailing edge: custom action content gets 0dp, no
    // buttons gets 16dp to mirror the start margin, and one or two data buttons get 10dp.
    val basePadding =
        GlanceModifier
            .fillMaxWidth()
            .margin(
                start = 16.dp,
                end =
                    when {
                        actionContent != null -> 0.dp
                        actionButton1 == null && actionButton2 == null -> 16.dp
                        else -> 10.dp
                    },
            )

    Debug.debugBox(modifier = GlanceModifier.fillMaxWidth(), tag = "TitleBar") {
        // WideSmall fills the height and centers the text vertically; every other size wraps its
        // height and pins the text to the top.
        Row(
            modifier =
                if (isWideSmall) {
                    basePadding.fillMaxHeight()
                } else {
                    basePadding.wrapContentHeight()
                },
            verticalAlignment =
                if (isWideSmall) {
                    Alignment.CenterVertically
                } else {
                    Alignment.Top
                }, // Aligns title and subtitle
        ) {
            // defaultWeight lets the text column take all width the action area leaves over, which
            // pushes the actions to the end of the row.
            Column(
                modifier =
                    GlanceModifier
                        .defaultWeight()
                        .wrapContentHeight()
                        .padding(
                            top =
                                if (isWideSmall) {
                                    0.dp
                                } else if (isSmallTablet()) {
                                    8.dp
                                } else {
                                    CommonDimensions.layoutVerticalPadding
                                },
                        ),
            ) {
                TitleBarText(
                    data = title,
                    textType = TextType.Title,
                    // Adjust margin based on whether subtitle exists and if it's wideSmall
                    modifier =
                        GlanceModifier.margin(
                            bottom =
                                if (subtitle == null && subtitleContent == null && !isWideSmall) {
                                    if (title.maxLines > 1) 2.dp else 12.dp
                                } else {
                                    0.dp
                                },
                        ),
                )

                // Custom subtitle content wins over subtitle data; when both are null, nothing
                // follows the title.
                when {
                    subtitleContent != null -> subtitleContent()
                    subtitle != null -> {
                        TitleBarText(
                            data = subtitle!!,
                            textType = TextType.Body,
                            modifier = GlanceModifier.padding(vertical = 2.dp),
                        )
                    }
                }
            }

            when {
                // Custom action content takes precedence, so actionButton1 and actionButton2 are
                // not drawn when it is given.
                actionContent != null -> {
                    Spacer(GlanceModifier.width(6.dp))
                    actionContent()
                }
                actionButton1 != null || actionButton2 != null -> {
                    Spacer(GlanceModifier.width(2.dp))
                    Row(
                        modifier =
                            GlanceModifier
                                .padding(
                                    top = 10.dp,
                                ),
                    ) {
                        // Either button may be null; the ones present are drawn side by side in
                        // this order.
                        actionButton1?.GlanceContent()
                        actionButton2?.GlanceContent()
                    }
                }
            }
        }
    }
}

@Composable
internal fun ActionButtonData.GlanceContent() {
    // A 30dp cell holds a 22dp rounded square drawn as the button background; override chooses
    // between the theme surface color and backgroundColor.
    Debug.debugBox(
        modifier = GlanceModifier.size(30.dp),
        tag = "Title1",
        alignment = Alignment.Center,
    ) {
        Debug.debugBox(
            modifier =
                GlanceModifier
                    .size(22.dp)
                    .background(
                        override(
                            GlanceTheme.colors.surface,
                            backgroundColor,
                        ),
                    ).cornerRadius(CommonDimensions.defaultCornerRadius)
                    .alpha(
                        if (enabled) 1f else 0.6f,
                    ),
            tag = "Title2",
        ) {}

        // The icon fills the 30dp cell minus 6dp padding and has a transparent background so the
        // square drawn before it stays visible; a null onClick falls back to an empty action.
        ImageButton(
            imageProvider = imageProvider,
            contentDescription = contentDescription,
            onClick = onClick ?: action {},
            modifier =
                GlanceModifier
                    .fillMaxSize()
                    .padding(6.dp)
                    .alpha(if (enabled) 1f else 0.6f)
                    .background(ColorProvider(Color.Transparent)),
            enabled = enabled,
            colorFilter =
                ColorFilter.tint(GlanceTheme.colors.onSurface),
        )
    }
}

@Composable
private fun TitleBarText(
    data: TextData,
    textType: TextType,
    modifier: GlanceModifier = GlanceModifier,
) {
    val textSize =
        when (textType) {
            // Title uses SemiBold 12dp on a small tablet; every other text type uses Normal 8dp
            // there. Other devices take the sizes from TitleBarTextSizes.
            TextType.Title -> if (isSmallTablet()) TextSize(12f, ComplexUnit.DP, FontWeight.SemiBold) else TitleBarTextSizes.titleText
            else -> if (isSmallTablet()) TextSize(8f, ComplexUnit.DP, FontWeight.Normal) else TitleBarTextSizes.bodyText
        }
    val textColor =
        when (textType) {
            // Title text uses onBackground, and all other types use the softer onSurfaceVariant.
            TextType.Title -> GlanceTheme.colors.onBackground
            else -> GlanceTheme.colors.onSurfaceVariant
        }

    GlanceText(data, textSize, textColor, modifier)
}

@Composable
internal fun isSmallTablet(): Boolean {
    val context = LocalContext.current
    val configuration = context.resources.configuration
    // Both checks must pass. For example, smallestScreenWidthDp 480 with a model starting "SM-X"
    // returns true, while 600 returns false for any model. The value is read from the current
    // configuration each time this is called.
    return configuration.smallestScreenWidthDp < 500 && Build.MODEL.startsWith("SM-X")
}
