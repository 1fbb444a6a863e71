/*
 * Routes each kind of template text to one of two rendering backends, chosen on every call by the
 * TemplateCompositor that LocalCompositor currently provides. The glance value selects the Glance*
 * composables, and any other value selects the Compose* ones. Every entry point except
 * TemplateCombineText first resolves a text color, then passes it to the chosen renderer along
 * with the remaining arguments. The TemplateText overloads differ only in how the size arrives: as
 * a plain float, a TextUnit, an Int id paired with a ComplexUnit, or percentage data.
 */
package androidx.glance.oneui.template.component

import androidx.annotation.IntRange
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.layout.fillMaxSize
import androidx.glance.oneui.template.LocalCompositor
import androidx.glance.oneui.template.TemplateCompositor
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.component.compose.ComposeAutoText
import androidx.glance.oneui.template.component.compose.ComposeText
import androidx.glance.oneui.template.component.glance.GlanceAutoText
import androidx.glance.oneui.template.component.glance.GlanceText
import androidx.glance.oneui.template.layout.compose.ComposeGraphText
import androidx.glance.oneui.template.layout.compose.ComposeListText
import androidx.glance.oneui.template.layout.compose.ComposeTextBlockText
import androidx.glance.oneui.template.layout.compose.combine.ComposeCombineText
import androidx.glance.oneui.template.layout.glance.GlanceGraphText
import androidx.glance.oneui.template.layout.glance.GlanceListText
import androidx.glance.oneui.template.layout.glance.GlanceTextBlockText
import androidx.glance.oneui.template.layout.glance.combine.GlanceCombineText
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.TextPercentData

@Composable
fun TemplateText(textData: TextData, textSize: Float, fontWeight: FontWeight) {
    // A null textColor falls back to the theme's onBackground, so TextData only needs a color when
    // it overrides the theme; the other entry points resolve their color the same way.
    val textColor = textData.textColor ?: GlanceTheme.colors.onBackground

    // The test is an equality check against glance alone, so any other compositor value, not just
    // a dedicated Compose one, takes the else branch.
    if (LocalCompositor.current == TemplateCompositor.glance) {
        GlanceText(textData, textSize, fontWeight, textColor)
    } else {
        ComposeText(textData, textSize, fontWeight, textColor)
    }
}

@Composable
fun TemplateText(textData: TextData, textSize: TextUnit, fontWeight: FontWeight, maxFontScale: Float = 0f) {
    val textColor = textData.textColor ?: GlanceTheme.colors.onBackground

    if (LocalCompositor.current == TemplateCompositor.glance) {
        GlanceText(textData, textSize, fontWeight, textColor, maxFontScale = maxFontScale)
    } else {
        ComposeText(textData, textSize, fontWeight, textColor, maxFontScale = maxFontScale)
    }
}

/**
 * The size id and its unit are handed to the renderers as a pair, without being resolved to a size
 * here.
 */
@Composable
fun TemplateText(
    textData: TextData,
    textSizeId: Int,
    unit: ComplexUnit,
    fontWeight: FontWeight,
    maxFontScale: Float = 0f,
) {
    val textColor = textData.textColor ?: GlanceTheme.colors.onBackground

    if (LocalCompositor.current == TemplateCompositor.glance) {
        GlanceText(textData, textSizeId, unit, fontWeight, textColor, maxFontScale = maxFontScale)
    } else {
        ComposeText(textData, textSizeId, unit, fontWeight, textColor, maxFontScale = maxFontScale)
    }
}

@Composable
fun TemplateText(textData: TextData, textPercentSize: TextPercentData, fontWeight: FontWeight) {
    val textColor = textData.textColor ?: GlanceTheme.colors.onBackground

    if (LocalCompositor.current == TemplateCompositor.glance) {
        // When textCategory is set, the Glance text fills its whole box, while the Compose branch
        // below fills only the width; with no category, the bare modifier leaves sizing to the
        // renderer.
        val modifier = if (textPercentSize.textCategory != null) GlanceModifier.fillMaxSize() else GlanceModifier

        GlanceText(modifier, textData, textPercentSize, fontWeight, textColor)
    } else {
        val modifier = if (textPercentSize.textCategory != null) Modifier.fillMaxWidth() else Modifier

        ComposeText(modifier, textData, textPercentSize, fontWeight, textColor)
    }
}

/**
 * Takes the same inputs as the percent-size TemplateText but sends them to the auto-text
 * renderers, with textPercentSize passed under the name percentData.
 */
@Composable
fun AutoTemplateText(textData: TextData, textPercentSize: TextPercentData, fontWeight: FontWeight) {
    val textColor = textData.textColor ?: GlanceTheme.colors.onBackground

    // The leading modifier parameter is left at its default.
    if (LocalCompositor.current == TemplateCompositor.glance) {
        GlanceAutoText(
            textData = textData,
            percentData = textPercentSize,
            fontWeight = fontWeight,
            textColor = textColor,
        )
    } else {
        ComposeAutoText(
            textData = textData,
            percentData = textPercentSize,
            fontWeight = fontWeight,
            textColor = textColor,
        )
    }
}

@Composable
fun TemplateGraphText(textData: TypedTextData, viewWidth: Float = 0f, viewHeight: Float = 0f) {
    val textColor = textData.textColor ?: GlanceTheme.colors.onBackground

    if (LocalCompositor.current == TemplateCompositor.glance) {
        // The text type is read from the TypedTextData and passed again as a separate argument,
        // next to the data it came from.
        GlanceGraphText(textData, textData.textType, textColor)
    } else {
        ComposeGraphText(textData, textData.textType, textColor)
    }
}

@Composable
fun TemplateCombineText(textData: TypedTextData, viewWidth: Float = 0f, viewHeight: Float = 0f) {
    // Only the Glance renderer receives viewWidth and viewHeight; the Compose renderer gets the
    // data alone. No color is resolved here, so the renderers get no fallback color from this
    // function.
    if (LocalCompositor.current == TemplateCompositor.glance) {
        GlanceCombineText(textData, viewWidth = viewWidth, viewHeight = viewHeight)
    } else {
        ComposeCombineText(textData)
    }
}

@Composable
fun TemplateListText(textData: TypedTextData, @IntRange(from = 0) itemCountInSmall: Int = 2) {
    val textColor = textData.textColor ?: GlanceTheme.colors.onBackground

    if (LocalCompositor.current == TemplateCompositor.glance) {
        GlanceListText(textData, textData.textType, textColor, visibleItemCountInSmall = itemCountInSmall)
    } else {
        ComposeListText(textData, textData.textType, textColor, visibleItemCountInSmall = itemCountInSmall)
    }
}

@Composable
fun TemplateTextBlockText(
    textData: TypedTextData,
    fromSingleBlock: Boolean,
    @IntRange(from = 0) textCountInSmall: Int = 1,
) {
    val textColor = textData.textColor ?: GlanceTheme.colors.onBackground

    if (LocalCompositor.current == TemplateCompositor.glance) {
        GlanceTextBlockText(textData, fromSingleBlock, textColor, visibleTextCountInSmall = textCountInSmall)
    } else {
        ComposeTextBlockText(textData, fromSingleBlock, textColor, visibleTextCountInSmall = textCountInSmall)
    }
}
