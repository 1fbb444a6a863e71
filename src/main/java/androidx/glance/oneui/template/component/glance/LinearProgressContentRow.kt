/*
 * Lays out one row of a linear progress item from start to end: an optional icon, an optional
 * mainText shown only at large widget size and above, a weighted spacer, then an optional subText.
 * Widget size and style come from composition locals, so the same data can render differently from
 * one widget to another.
 */
package androidx.glance.oneui.template.component.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.glance.GlanceGraphText

/**
 * Linear progress 타입 row 레이아웃
 * - 아이콘(colorful 스타일이면 기본 tint 적용), large 이상에서 mainText, 끝에 subText 표시.
 */
@Composable
internal fun RowScope.LinearProgressContentRow(data: LinearProgressData) {
    data.icon?.let { iconData ->
        if (LocalWidgetStyle.current == AppWidgetStyle.colorful) {
            // This writes onPrimary into the icon data object itself, and only when no tint was
            // set, so later reads of that object see the new tint.
            iconData.imageTintColor = iconData.imageTintColor ?: GlanceTheme.colors.onPrimary
        }
        // Sizes below medium get a fixed 14.dp icon, and medium and larger use the shared default
        // icon size.
        val iconSize =
            if (LocalWidgetSize.current >= AppWidgetSize.medium) CommonDimensions.defaultIconSize
            else 14.dp
        GlanceImage(data = iconData, size = iconSize)
    }

    if (LocalWidgetSize.current >= AppWidgetSize.large) {
        data.mainText?.let { textContent ->
            if (data.icon != null) {
                // The 6.dp gap appears only when an icon was drawn before the text.
                Spacer(GlanceModifier.width(6.dp))
            }
            GlanceGraphText(
                textData = textContent,
                textType = TextType.body,
                defaultTextColor = GlanceTheme.colors.onPrimaryContainer
            )
        }
    }
    // 남는 공간을 채워 subText 를 row 끝으로 밀어냄.
    Spacer(modifier = GlanceModifier.defaultWeight().height(1.dp).padding(end = 8.dp))
    // subText is shown at every widget size, unlike mainText.
    data.subText?.let { textContent ->
        GlanceGraphText(
            textData = textContent,
            textType = TextType.label,
            defaultTextColor = GlanceTheme.colors.onPrimaryContainer
        )
    }
}
