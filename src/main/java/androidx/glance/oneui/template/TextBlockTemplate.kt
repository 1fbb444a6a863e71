package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.layout.compose.ComposeTextBlockLayout
import androidx.glance.oneui.template.layout.compose.ComposeTextBlockTextList
import androidx.glance.oneui.template.layout.glance.GlanceTextBlockLayout
import androidx.glance.oneui.template.layout.glance.GlanceTextBlockTextList

/**
 * Text Block template for composing and displaying custom layout with one or two text blocks.
 *
 * @param data TextBlockData with all the contents to construct the template.
 * @param mainContent Composable content for the main text block. When this content is given, the
 *   provided content is displayed instead of the predefined content.
 * @param subContent Composable content for the sub text block. When this content is given, the
 *   provided content is displayed instead of the predefined content.
 */
@Composable
public fun TextBlockTemplate(
    data: TextBlockData,
    mainContent: (@Composable () -> Unit)? = null,
    subContent: (@Composable () -> Unit)? = null
) {
    // Null when there is no sub block, so the layout gets no sub content unless the caller passes
    // subContent, which wins even then.
    val subContentLambda = data.subTextBlock?.let { @Composable { TextBlockSubContent(data = data) } }
    // Both branches pass the same arguments; localCompositor only picks the Glance or Compose
    // layout.
    if (localCompositor.current == TemplateCompositor.glance) {
        GlanceTextBlockLayout(
            mainItem = data.mainTextBlock,
            mainContent = mainContent ?: { TextBlockMainContent(data = data) },
            subItem = data.subTextBlock,
            subContent = subContent ?: subContentLambda,
            dividerColor = data.dividerColor
        )
    } else {
        ComposeTextBlockLayout(
            mainItem = data.mainTextBlock,
            mainContent = mainContent ?: { TextBlockMainContent(data = data) },
            subItem = data.subTextBlock,
            subContent = subContent ?: subContentLambda,
            dividerColor = data.dividerColor
        )
    }
}

@Composable
private fun TextBlockMainContent(data: TextBlockData) {
    // fromSingleBlock comes from the mode set in TextBlockData, so the same text list renders
    // differently in a single block and in a dual one.
    if (localCompositor.current == TemplateCompositor.glance) {
        GlanceTextBlockTextList(
            textListData = data.mainTextBlock.textList,
            fromSingleBlock = data.mainTextBlock.fromSingleBlock,
            defaultTextColor = data.mainTextBlock.defaultTextColor
        )
    } else {
        ComposeTextBlockTextList(
            textListData = data.mainTextBlock.textList,
            fromSingleBlock = data.mainTextBlock.fromSingleBlock,
            defaultTextColor = data.mainTextBlock.defaultTextColor
        )
    }
}

@Composable
private fun TextBlockSubContent(data: TextBlockData) {
    // The early return also lets the compiler treat subTextBlock as non-null below.
    if (data.subTextBlock == null) return
    if (localCompositor.current == TemplateCompositor.glance) {
        GlanceTextBlockTextList(
            textListData = data.subTextBlock.textList,
            fromSingleBlock = data.subTextBlock.fromSingleBlock,
            defaultTextColor = data.subTextBlock.defaultTextColor
        )
    } else {
        ComposeTextBlockTextList(
            textListData = data.subTextBlock.textList,
            fromSingleBlock = data.subTextBlock.fromSingleBlock,
            defaultTextColor = data.subTextBlock.defaultTextColor
        )
    }
}
