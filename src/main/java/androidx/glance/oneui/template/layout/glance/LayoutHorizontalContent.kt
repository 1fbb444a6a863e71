/*
 * Draws the second and third entries of a typed text list as horizontally oriented label texts,
 * each with a margin from TextBlockLayoutDimensions.textPadding. The first entry is not drawn
 * here. Both calls share the single-block flag and default colour given at construction.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.margin
import androidx.glance.layout.ColumnScope
import androidx.glance.oneui.template.Orientation
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.layout.TextBlockLayoutDimensions
import androidx.glance.unit.ColorProvider

internal class LayoutHorizontalContent(
    private val textList: List<TypedTextData>,
    private val fromSingleBlock: Boolean,
    private val defaultTextColor: ColorProvider,
) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        // Indexes 1 and 2 are read directly, so textList needs at least three entries or this
        // throws IndexOutOfBoundsException; this text's padding assumes a Label before it and a
        // Display after it.
        textList[1].also {
            GlanceTextBlockText(
                it, fromSingleBlock, defaultTextColor,
                GlanceModifier.margin(
                    TextBlockLayoutDimensions.textPadding(
                        fromSingleBlock,
                        TextType.Label,
                        prevTextType = TextType.Label,
                        nextTextType = TextType.Display,
                        textOrientation = Orientation.Horizontal
                    )
                )
            )
        }
        // This padding describes the text as followed by a Label and then a Display, with no
        // previous type given.
        textList[2].also {
            GlanceTextBlockText(
                it, fromSingleBlock, defaultTextColor,
                GlanceModifier.margin(
                    TextBlockLayoutDimensions.textPadding(
                        fromSingleBlock,
                        TextType.Label,
                        nextTextType = TextType.Label,
                        nextNextTextType = TextType.Display,
                        textOrientation = Orientation.Horizontal
                    )
                )
            )
        }
    }
}
