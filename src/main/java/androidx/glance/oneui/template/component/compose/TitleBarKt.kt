/*
 * Builds a widget title bar as one Compose row. The row has a weighted left column holding the
 * title and a subtitle, and a right side holding actions. The subtitle is either the caller's
 * subtitleContent slot or the subtitle text. The actions are either the caller's actionContent
 * slot or up to two icon buttons. A non-null slot always replaces the matching data fields.
 * Paddings, alignment and text sizes change with the widget size from LocalWidgetSize and with
 * isSmallTablet. All text goes through TitleBarText, which picks a size and color by TextType
 * before handing it to ComposeText.
 */
package androidx.glance.oneui.template.component.compose

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceTheme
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
import androidx.glance.oneui.template.utils.ImageButton
import androidx.glance.oneui.template.utils.convert
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold

@Composable
public fun TitleBarData.ComposeContent(
    subtitleContent: @Composable (() -> Unit)?,
    actionContent: @Composable (() -> Unit)?,
) {
    // When showTitleBar is false nothing is emitted, so the caller gets no row and no spacing at
    // all.
    if (!showTitleBar) return

    val size = LocalWidgetSize.current
    // WideSmall is the only size with its own layout here: the row fills its height and centers
    // vertically, and the title column gets no top padding.
    val isHorizontalWideSmall = size == AppWidgetSize.WideSmall

    val layoutVerticalPadding = CommonDimensions.layoutVerticalPadding

    // The end padding depends on what sits at the right edge. An action slot gets 0.dp and handles
    // its own inset, icon buttons get 10.dp, and a bare title gets 16.dp, matching the start
    // padding.
    val actionEndPadding =
        when {
            actionContent != null -> 0.dp
            actionButton1 != null || actionButton2 != null -> 10.dp
            else -> 16.dp
        }

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = actionEndPadding,
                ).then(
                    if (isHorizontalWideSmall) Modifier.fillMaxHeight() else Modifier.wrapContentHeight(),
                ),
        verticalAlignment = if (isHorizontalWideSmall) Alignment.CenterVertically else Alignment.Top,
    ) {
        // Left column: title + subtitle
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .padding(top = if (isHorizontalWideSmall) 0.dp else if (isSmallTablet()) 8.dp else layoutVerticalPadding),
            verticalArrangement = Arrangement.Top,
        ) {
            TitleBarText(
                textData = title,
                textType = TextType.Title,
                modifier =
                    Modifier.padding(
                        bottom =
                            if (subtitle == null &&
                                subtitleContent == null &&
                                !isHorizontalWideSmall
                            ) {
                                // Bottom padding is added only when there is no subtitle of either
                                // kind and the size is not WideSmall. For example, a title with
                                // maxLines 1 gets 12.dp and one with maxLines 3 gets 2.dp.
                                if (title.maxLines > 1) 2.dp else 12.dp
                            } else {
                                0.dp
                            },
                    ),
            )
            // The slot wins over the data. Subtitle text shows only when subtitleContent is null,
            // and nothing shows when both are null.
            if (subtitleContent != null) {
                subtitleContent()
            } else {
                subtitle?.let { subtitle ->
                    TitleBarText(
                        textData = subtitle,
                        textType = TextType.Body,
                        modifier = Modifier.padding(vertical = 2.dp),
                    )
                }
            }
        }

        // Actions follow the same rule as the subtitle. The spacer is 6.dp before a custom slot
        // and 2.dp before the icon buttons.
        if (actionContent != null) {
            Spacer(modifier = Modifier.width(6.dp))
            actionContent()
        } else if (actionButton1 != null || actionButton2 != null) {
            Spacer(modifier = Modifier.width(2.dp))
            // The row is top-aligned outside WideSmall, so this 10.dp top padding sets how far the
            // buttons sit below the row's top edge.
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                // Each button may be null on its own, and any present ones are placed in order,
                // button 1 then button 2.
                actionButton1?.let { button ->
                    button.ComposeContent()
                }
                actionButton2?.let { button ->
                    button.ComposeContent()
                }
            }
        }
    }
}

@Composable
private fun ActionButtonData.ComposeContent() {
    val buttonSize = 30.dp

    // The outer box is 30.dp. The 22.dp background is centered in it, and the image fills all
    // 30.dp with 6.dp padding, so the icon gets an 18.dp area. A disabled button dims both layers
    // to 0.6 alpha and still renders.
    Box(
        modifier = Modifier.size(buttonSize),
        contentAlignment = Alignment.Center,
    ) {
        // Background layer
        Box(
            modifier =
                Modifier
                    .size(22.dp)
                    .alpha(
                        if (enabled) 1f else 0.6f,
                    ).background(
                        color =
                            GlanceTheme.colors.surface.override(backgroundColor).convert(),
                        shape = RoundedCornerShape(CommonDimensions.defaultCornerRadius),
                    ),
        )

        // Content layer
        ImageButton(
            provider = imageProvider,
            contentDescription = contentDescription,
            contentTint = GlanceTheme.colors.onSurface,
            backgroundColor = Color.Transparent,
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(6.dp)
                    .alpha(if (enabled) 1f else 0.6f),
        )
    }
}

/**
 * Title uses SemiBold 12dp on a small tablet and titleText elsewhere. Every other TextType falls
 * to the body branch: 8dp Normal or bodyText. Color is onBackground for Title and onSurfaceVariant
 * for the rest.
 */
@Composable
private fun TitleBarText(
    textData: TextData,
    textType: TextType,
    modifier: Modifier = Modifier,
) {
    // This check is read again here, separately from the one in ComposeContent, so text size and
    // column padding both follow the same test.
    val isSmallTablet = isSmallTablet()

    val textSize =
        when (textType) {
            TextType.Title ->
                if (isSmallTablet) {
                    TextSize(12f, ComplexUnit.DP, FontWeight.SemiBold)
                } else {
                    TitleBarTextSizes.titleText
                }

            else ->
                if (isSmallTablet) {
                    TextSize(8f, ComplexUnit.DP, FontWeight.Normal)
                } else {
                    TitleBarTextSizes.bodyText
                }
        }

    val textColor =
        when (textType) {
            TextType.Title -> GlanceTheme.colors.onBackground
            else -> GlanceTheme.colors.onSurfaceVariant
        }

    ComposeText(
        textData = textData,
        textSize = textSize,
        textColor = textColor,
        modifier = modifier,
    )
}

/**
 * Both conditions must hold: smallestScreenWidthDp under 500 and Build.MODEL starting with "SM-X".
 * A matching model at 480 dp gives true, while the same width with another model, or a matching
 * model at 600 dp, gives false.
 */
@Composable
private fun isSmallTablet(): Boolean {
    val isSmallScreen = LocalContext.current.resources.configuration.smallestScreenWidthDp < 500
    return isSmallScreen && Build.MODEL.startsWith("SM-X")
}
